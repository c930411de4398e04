/*
 * Checks the smoking self-test. Each missing or unparsable field shows its own toast and starts
 * nothing, and a valid submit starts ToolResultActivity, whose text gives the days lost. result
 * fills both fields, optionally checks a tar radio button and submits. It then resumes the test
 * screen, so the same controller can submit again.
 */
package zj.health.patient.activitys.healthpedia.tools;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.activitys.healthpedia.Screens.next;
import static zj.health.patient.activitys.healthpedia.Screens.nextController;

/** The smoking self-test from the health tools list: empty fields, the result screen, the tar factor. */
public class ToolSmokeActivityTest extends AppTestBase {

    /**
     * A radio of 0 leaves the buttons untouched, so an earlier choice on the same screen stays
     * checked.
     */
    private static String result(ActivityController<ToolSmokeActivity> c, String years, String perDay, int radio) {
        ToolSmokeActivity a = c.get();
        ((EditText) a.findViewById(R.id.tool_smoke_edt_time)).setText(years);
        ((EditText) a.findViewById(R.id.tool_smoke_edt_acount)).setText(perDay);
        if (radio != 0) ((RadioButton) a.findViewById(radio)).setChecked(true);
        a.findViewById(R.id.submit).performClick();
        ToolResultActivity r = next(c, ToolResultActivity.class);
        // next paused the test screen, and resuming it lets the following call submit again from a
        // resumed state.
        c.resume();
        return ((TextView) r.findViewById(R.id.tool_result_text)).getText().toString();
    }

    @Test
    public void toolListOpensSmokeTestAndItsResult() {
        ActivityController<HealthCategoryActivity> menu = Robolectric.buildActivity(HealthCategoryActivity.class).setup();
        // Position 5 of the menu leads to the tool list, whose first item is the plain String
        // "吸烟自测".
        shadowOf((ListView) menu.get().findViewById(R.id.list_view)).performItemClick(5);
        ActivityController<ToolListActivity> tools = nextController(menu, ToolListActivity.class);
        ListView list = tools.get().findViewById(R.id.list_view);
        assertEquals("吸烟自测", list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        ActivityController<ToolSmokeActivity> smoke = nextController(tools, ToolSmokeActivity.class);
        ToolSmokeActivity a = smoke.get();
        ((EditText) a.findViewById(R.id.tool_smoke_edt_acount)).setText("20");
        a.findViewById(R.id.submit).performClick();
        // Only the count is filled, so the missing-time toast is expected.
        assertEquals(a.getString(R.string.tool_smoke_input_notime), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.tool_smoke_edt_time)).setText("10");
        ((EditText) a.findViewById(R.id.tool_smoke_edt_acount)).setText(" ");
        a.findViewById(R.id.submit).performClick();
        // A count of one space counts as missing, so fields are trimmed.
        assertEquals(a.getString(R.string.tool_smoke_input_noacount), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.tool_smoke_edt_time)).setText(".");
        ((EditText) a.findViewById(R.id.tool_smoke_edt_acount)).setText("20");
        a.findViewById(R.id.submit).performClick();
        // "." is non-empty but not a number, giving the wrong-time toast.
        assertEquals(a.getString(R.string.tool_smoke_input_wrongtime), ShadowToast.getTextOfLatestToast());
        // None of the three rejected submits started a screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // With the high tar button, 10 years at 20 a day gives 557.63885 days, about 1.571 times
        // the 354.86108 that the same input gives on a fresh screen.
        assertEquals("自测结果：吸烟使您的寿命减少了约557.63885天", result(smoke, "10", "20", R.id.tool_smoke_ra_h));
    }

    @Test
    public void resultScalesByTarLevel() {
        ActivityController<ToolSmokeActivity> c = Robolectric.buildActivity(ToolSmokeActivity.class).setup();
        // A fresh screen with no button touched gives 354.86108 for 10 × 20 = 200 units, about
        // 1.7743 days per unit.
        assertEquals("自测结果：吸烟使您的寿命减少了约354.86108天", result(c, "10", "20", 0));
        // The low button gives 25.347221 for 2.5 × 8 = 20 units, about 1.2674 per unit, roughly
        // 0.714 of the fresh-screen rate.
        assertEquals("自测结果：吸烟使您的寿命减少了约25.347221天", result(c, "2.5", "8", R.id.tool_smoke_ra_l));
        // Zero years gives 0.0, so the result is proportional to the years.
        assertEquals("自测结果：吸烟使您的寿命减少了约0.0天", result(c, "0", "20", R.id.tool_smoke_ra_h));
    }
}
