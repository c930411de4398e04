/*
 * Covers the two doctor class screens. DoctorOpenClassActivity, from home action 3, shows a header
 * card followed by rows that hold two classes each. DoctorOpenClassNewActivity, from home action
 * 6, shows a staggered grid with a description cell at position 1. In both, tapping a class starts
 * WebClientActivity with type 2, the class title and CLASS_URL plus the class id, and scrolling to
 * the end loads the next page into the same adapter.
 */
package zj.health.patient.activitys.doctorclass;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.StaggeredGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.model.DoctorClassModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctor classes: today's recommendations (home action 3) and the open class grid (home action 6). */
public class DoctorOpenClassTest extends AppTestBase {

    /**
     * A class page's address is this prefix followed by the class id.
     */
    static final String CLASS_URL = "http://127.0.0.1:18080/web/class.htm?id=";

    /**
     * Takes the next start from `from` and checks the target, type, title and URL. The getIntExtra
     * default of 0 makes a missing type fail.
     */
    static void assertOpensClass(android.app.Activity from, long id, String title) {
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(2, web.getIntExtra("type", 0));
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(CLASS_URL + id, web.getStringExtra("url"));
    }

    /**
     * Unwraps every HeaderViewListAdapter layer, so header and footer views are not counted.
     */
    static int rows(android.widget.Adapter adapter) {
        while (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getCount();
    }

    @Test
    public void todaysClassesHeaderRowsPagingAndTaps() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_3).performClick();
        DoctorOpenClassActivity today = Robolectric.buildActivity(DoctorOpenClassActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = today.findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter() != null);
        assertTrue(texts(today).containsAll(List.of(today.getString(R.string.doctor_today_title), "春季养生从饮食开始")));
        // 16 on the first page: the first is the header card, 15 go two to a row
        assertEquals(8, rows(list.getAdapter()));
        // Child 0 is the header card, so the first pair of classes is child 1.
        GridView firstRow = list.getChildAt(1).findViewById(R.id.gridView);
        assertEquals("针灸能治哪些病", ((DoctorClassModel) firstRow.getAdapter().getItem(0)).title);
        assertEquals("颈椎病的自我锻炼", ((DoctorClassModel) firstRow.getAdapter().getItem(1)).title);

        // Tapping the header card opens class 1, and the second cell of the first pair opens class
        // 5.
        list.getChildAt(0).performClick();
        assertOpensClass(today, 1, "春季养生从饮食开始");
        shadowOf(firstRow).performItemClick(1);
        assertOpensClass(today, 5, "颈椎病的自我锻炼");

        // scrolled down, the next page joins the rows
        for (int i = 0; i < 3; i++) {
            list.setSelection(7);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The next page brings the count of paired rows from 8 to 9.
        waitUntil(() -> rows(list.getAdapter()) == 9);
    }

    @Test
    public void openClassGridPagesAndOpensAClass() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_6).performClick();
        DoctorOpenClassNewActivity classes = Robolectric.buildActivity(DoctorOpenClassNewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StaggeredGridView grid = classes.findViewById(R.id.list_view);
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertTrue(texts(classes).containsAll(List.of(classes.getString(R.string.doctor_class_title), "春季养生从饮食开始")));
        // 16 classes and the description cell at position 1
        assertEquals(17, rows(grid.getAdapter()));
        View description = grid.getChildAt(1);
        assertEquals(View.VISIBLE, description.findViewById(R.id.des_tv).getVisibility());
        assertEquals(View.GONE, description.findViewById(R.id.name).getVisibility());

        // The description cell starts nothing, while position 2 opens class 2.
        grid.performItemClick(description, 1, 0);
        assertNull(shadowOf(classes).getNextStartedActivity());
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertOpensClass(classes, 2, "针灸能治哪些病");

        for (int i = 0; i < 3; i++) {
            // Scrolls far past the end three times, running the looper after each, so the grid
            // reaches its end and requests more.
            grid.scrollTo(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // From 17 to 28 entries, the next page adds 11 classes. The test also waits for all 28
        // cells to be laid out before reading the last one.
        waitUntil(() -> rows(grid.getAdapter()) == 28);
        waitUntil(() -> grid.getChildCount() >= 28);
        // Child 27 is the last cell, the final class of the second page.
        assertEquals("眼保健操", ((TextView) grid.getChildAt(27).findViewById(R.id.name)).getText().toString());
    }
}
