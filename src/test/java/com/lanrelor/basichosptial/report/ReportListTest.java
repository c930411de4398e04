/*
 * Checks that the user centre's two report rows open lists limited to the patient whose treatment
 * card was saved through the profile form. The card is stored first, and only then are the JC and
 * JY lists opened. Each list must show its heading and its expected rows, and must leave out one
 * row that belongs elsewhere. open() is the step both lists share.
 */
package com.lanrelor.basichosptial.report;

import android.widget.TextView;

import com.lanrelor.basichosptial.user.UpdateUserInfoActivity;
import com.lanrelor.basichosptial.user.UserCenterActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A patient's report lists from the user centre's rows, for the treatment card of the profile form: JC list and JY list. */
public class ReportListTest extends AppTestBase {

    /**
     * Clicks a row on the given centre and builds the activity that click started; the started
     * intent is read from that same centre's shadow, so the centre must be the instance that was
     * clicked.
     */
    static ReportListActivity open(UserCenterActivity centre, int rowId, String row) {
        centre.findViewById(rowId).performClick();
        ReportListActivity a = Robolectric.buildActivity(ReportListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        // Waiting for a known row means the list has loaded before callers read texts(a).
        waitUntil(() -> texts(a).contains(row));
        return a;
    }

    @Test
    public void listsJcAndJyReportsOfThePatient() {
        login();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        centre.findViewById(R.id.user_change_user_info).performClick();
        UpdateUserInfoActivity form = Robolectric.buildActivity(UpdateUserInfoActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.user_update_treate)).setText("P1001");
        ((TextView) form.findViewById(R.id.user_update_address)).setText("杭州市西湖区文三路1号");
        form.findViewById(R.id.submit).performClick();
        // The form must have finished before the lists are opened, so that the card number is
        // already stored when they query.
        waitUntil(form::isFinishing);

        ReportListActivity jc = open(centre, R.id.user_report_jc, "放射");
        List<String> shown = texts(jc);
        assertTrue(shown.toString(), shown.containsAll(List.of(jc.getString(R.string.report_jcd_list), "放射", "胸部X线", "超声", "腹部彩超")));
        // This row must be absent, which shows the list is narrowed and not a dump of every
        // report.
        assertFalse(shown.contains("头颅CT"));

        ReportListActivity jy = open(centre, R.id.user_report_jy, "血糖");
        shown = texts(jy);
        assertTrue(shown.toString(), shown.containsAll(List.of(jy.getString(R.string.report_jyd_list), "血糖", "血液", "2024-03-01 10:20", "尿培养+药敏")));
        // Same negative check for JY: the list holds only the rows expected for this patient.
        assertFalse(shown.contains("肝功能"));
    }
}
