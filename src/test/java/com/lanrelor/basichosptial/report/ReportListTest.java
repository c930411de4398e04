package com.lanrelor.basichosptial.report;

import android.content.Intent;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A patient's report lists, started by Intent: type 0 the JC list, type 1 the JY list. */
public class ReportListTest extends AppTestBase {

    static ReportListActivity open(int type, String patientId, String row) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReportListActivity.class)
                .putExtra("type", type).putExtra("patientId", patientId);
        ReportListActivity a = Robolectric.buildActivity(ReportListActivity.class, i).setup().get();
        waitUntil(() -> texts(a).contains(row));
        return a;
    }

    @Test
    public void listsJcAndJyReportsOfThePatient() {
        ReportListActivity jc = open(0, "P1001", "放射");
        List<String> shown = texts(jc);
        assertTrue(shown.toString(), shown.containsAll(List.of(jc.getString(R.string.report_jcd_list), "放射", "胸部X线", "超声", "腹部彩超")));
        assertFalse(shown.contains("头颅CT"));

        ReportListActivity jy = open(1, "P3001", "肝功能");
        shown = texts(jy);
        assertTrue(shown.toString(), shown.containsAll(List.of(jy.getString(R.string.report_jyd_list), "肝功能", "血液", "2024-03-05 11:00")));
        assertFalse(shown.contains("血常规"));
    }
}
