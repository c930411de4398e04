/*
 * Tests the A–Z disease list. A row click must start the detail with the row's id. The letter bar
 * must bring the touched letter's section to the top, or the next section present. Typing in the
 * search field must filter the rows and rebuild the sections. touch taps the centre of a letter's
 * slot, then forces a measure and layout so that getFirstVisiblePosition reports where the list
 * moved. sections reads the adapter's section characters, which show which letters have rows.
 */
package zj.health.patient.activitys.healthpedia.disease;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LetterListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.AppTestBase;
import zj.health.patient.adapter.DiseaseLetterAdapter;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;
import zj.health.patient.model.ListItemDiseaseModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The A–Z disease list from the health menu: letter bar, name filter, and a row's detail from the server. */
public class DiseaseLetterListActivityTest extends AppTestBase {

    private DiseaseLetterListActivity open() {
        HealthCategoryActivity menu = Robolectric.buildActivity(HealthCategoryActivity.class).setup().get();
        // Menu position 1 leads here; the class of the started screen is not asserted in this
        // helper.
        shadowOf((ListView) menu.findViewById(R.id.list_view)).performItemClick(1);
        Intent start = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(DiseaseLetterListActivity.class, start).setup().get();
    }

    /** Touches the bar on the given letter and returns the key of the row the list then starts with. */
    private static String touch(DiseaseLetterListActivity a, String letter) {
        LetterListView bar = a.findViewById(R.id.letterlistview);
        // y is the centre of slot i. With a 400 px bar and 20 letters, index 3 gives (3.5) × 400 /
        // 20 = 70. A letter not in LETTERS gives index −1 and a y above the bar.
        int i = Arrays.asList(LetterListView.LETTERS).indexOf(letter);
        float y = (i + 0.5f) * bar.getHeight() / LetterListView.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point form a short tap; x 5 sits just inside the bar's left
        // edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        StickyListHeadersListView list = a.findViewById(R.id.list_view);
        waitUntil(() -> true);
        // Measuring at the list's current exact size and laying it out at its current bounds makes
        // the list apply the pending jump. Until then the first visible position would still be
        // the old one.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The key of the first visible row is its section letter. Touching "I", which has no
        // section, returns "J".
        return ((ListItemDiseaseModel) list.getItemAtPosition(list.getFirstVisiblePosition())).key;
    }

    private static String sections(DiseaseLetterListActivity a) {
        StringBuilder out = new StringBuilder();
        for (Character c : ((DiseaseLetterAdapter) ((StickyListHeadersListView) a.findViewById(R.id.list_view)).getAdapter()).getSections()) {
            out.append(c);
        }
        return out.toString();
    }

    @Test
    public void rowOpensDiseaseDetailFromServer() {
        DiseaseLetterListActivity list = open();
        StickyListHeadersListView view = list.findViewById(R.id.list_view);
        int pos = 0;
        while (((ListItemDiseaseModel) view.getItemAtPosition(pos)).id != 641) pos++;
        // The click goes through the wrapped ListView, since StickyListHeadersListView delegates
        // to one. pos is passed as both position and id.
        view.getWrappedList().performItemClick(null, pos, pos);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DiseaseDetailActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 makes a missing or mistyped "class_id" extra fail the check.
        assertEquals(641L, next.getLongExtra("class_id", 0));
        DiseaseDetailActivity detail = Robolectric.buildActivity(DiseaseDetailActivity.class, next).setup().get();
        // The detail text arrives from the server, so the test waits for it before reading the
        // labels.
        waitUntil(() -> String.join("|", texts(detail)).contains("感冒是最常见的上呼吸道感染"));
        String shown = String.join("|", texts(detail));
        assertTrue(shown, shown.contains("感冒") && shown.contains(detail.getString(R.string.disease_detail_introduction))
                && shown.contains(detail.getString(R.string.disease_detail_class_name)) && shown.contains("呼吸内科"));
    }

    @Test
    public void letterBarLandsOnTouchedLetterAndFilterRegroups() {
        DiseaseLetterListActivity a = open();
        // I, O, U and V have no diseases in the full list, so they are absent from the sections.
        assertEquals("ABCDEFGHJKLMNPQRSTWXYZ", sections(a));
        assertEquals("A", touch(a, "#"));
        assertEquals("A", touch(a, "A"));
        assertEquals("J", touch(a, "J"));
        assertEquals("J", touch(a, "I"));
        assertEquals("W", touch(a, "W"));
        assertEquals("Z", touch(a, "Z"));
        StickyListHeadersListView list = a.findViewById(R.id.list_view);
        ((EditText) a.findViewById(R.id.search_edit)).setText("炎");
        // 156 is the row count for "炎". Every remaining row's name must contain it.
        waitUntil(() -> list.getCount() == 156);
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(((ListItemDiseaseModel) list.getItemAtPosition(i)).name.contains("炎"));
        }
        // Filtering drops A, E and T from the sections, so touching those letters lands on B, F
        // and W below.
        assertEquals("BCDFGHJKLMNPQRSWXYZ", sections(a));
        assertEquals("B", touch(a, "A"));
        assertEquals("F", touch(a, "E"));
        assertEquals("M", touch(a, "M"));
        assertEquals("W", touch(a, "T"));
        ((EditText) a.findViewById(R.id.search_edit)).setText("");
        // Clearing the filter restores all 585 rows. W resolving to itself again shows the
        // sections were rebuilt from the full list.
        waitUntil(() -> list.getCount() == 585);
        assertEquals("W", touch(a, "W"));
    }
}
