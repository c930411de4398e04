/*
 * Builds the A–Z list directly, types a keyword and clicks search, then builds the search screen
 * from the intent the list recorded. On that screen it checks the server results and the toast for
 * a blank query. It then runs a second query whose results must replace the first, and checks the
 * detail reached by tapping a row.
 */
package zj.health.patient.activitys.healthpedia.disease;

import android.widget.EditText;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.activitys.healthpedia.Screens.next;
import static zj.health.patient.activitys.healthpedia.Screens.tap;
import static zj.health.patient.activitys.healthpedia.Screens.waitText;

/** Disease keyword search from the A–Z list's search button: server results, a new search, a row's detail. */
public class DiseaseSearchActivityTest extends AppTestBase {

    @Test
    public void searchesServerAndOpensDetail() {
        // The list is built directly rather than through the health menu, since only its search
        // button is needed.
        ActivityController<DiseaseLetterListActivity> letters = Robolectric.buildActivity(DiseaseLetterListActivity.class).setup();
        ((EditText) letters.get().findViewById(R.id.search_edit)).setText("胃");
        letters.get().findViewById(R.id.search_button).performClick();
        ActivityController<DiseaseSearchActivity> c = Robolectric.buildActivity(DiseaseSearchActivity.class,
                shadowOf(letters.get()).getNextStartedActivity()).setup();
        DiseaseSearchActivity a = c.get();
        String shown = waitText(a, "慢性胃炎");
        assertTrue(shown, shown.contains("急性胃炎") && shown.contains("胃癌") && !shown.contains("感冒"));
        ((EditText) a.findViewById(R.id.search_edit)).setText("  ");
        // Two spaces count as empty, so the query is trimmed before the emptiness check.
        a.findViewById(R.id.search_button).performClick();
        assertEquals(a.getString(R.string.search_empty_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.search_edit)).setText("感冒");
        a.findViewById(R.id.search_button).performClick();
        shown = waitText(a, "流行性感冒");
        // 胃癌 came from the first query, so its absence shows the results were replaced.
        assertFalse(shown, shown.contains("胃癌"));
        tap(a, "流行性感冒");
        // next needs the controller c, which is why the test kept it rather than only the
        // activity.
        DiseaseDetailActivity detail = next(c, DiseaseDetailActivity.class);
        shown = waitText(detail, "流感是流感病毒引起的急性呼吸道传染病");
        assertTrue(shown, shown.contains("流行性感冒") && shown.contains("感染科"));
    }
}
