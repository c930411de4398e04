/*
 * Launches HomeActivity and checks that the labels of the first, fifth and ninth home actions are
 * shown. It then clicks the second tab and checks that four rows of the "my" page each have
 * non-empty text that is actually visible.
 */
package zj.health.patient.activitys;

import com.lanrelor.zj.myg.patient.R;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertTrue;

/** The app starts to its home screen, with the nine home actions, and the second tab shows the "my" page. */
public class HomeActivityTest extends AppTestBase {

    @Test
    public void startsToHomeAndSwitchesToMyTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With a condition that already holds, waitUntil runs the main looper once and returns.
        waitUntil(() -> true);
        List<String> shown = texts(home);
        for (int id : new int[]{R.string.home_item_1_text_myg, R.string.home_item_5_text_myg, R.string.home_item_9_text_myg}) {
            assertTrue(shown.toString(), shown.contains(home.getString(id)));
        }
        home.findViewById(R.id.layout_btn_2).performClick();
        waitUntil(() -> home.findViewById(R.id.user_report) != null);
        List<String> mine = texts(home);
        for (int id : new int[]{R.id.user_report, R.id.user_air_depart, R.id.user_history_register, R.id.user_setting}) {
            TextView row = home.findViewById(id);
            // A row that exists but is hidden fails here, because texts leaves out views that are
            // not visible.
            assertTrue(mine.toString(), row.getText().length() > 0 && mine.contains(row.getText().toString()));
        }
    }
}
