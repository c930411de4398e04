/*
 * Saves a JC report through the look-up helpers, then opens the user's report list from the home
 * screen's second tab. That list must hold the new JC report and the JY report the account already
 * had. Each row is opened for result in saved-report mode, where the submit button deletes instead
 * of saving. The test deletes the JC report, passes its result back to the list, and expects the
 * list to reload without it.
 */
package com.lanrelor.basichosptial.report;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.basichosptial.user.UserReportActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A saved report opened from the user's report list (task_type 1), shown and deleted. */
public class SavedReportTest extends AppTestBase {

    @Test
    public void opensSavedReportsAndDeletesOne() {
        ReportSearchActivity search = ReportLookupTest.openSearch(ReportLookupTest.openReportMain(), "省中医院");
        ReportJCDetailActivity found = ReportLookupTest.search(search, 1, "张三", "200001", ReportJCDetailActivity.class);
        waitUntil(() -> found.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        found.findViewById(R.id.submit).performClick();
        // One report was saved before, so a count of two confirms this save.
        waitUntil(() -> api.savedReports("13800000001").size() == 2);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_btn_2).performClick();
        // The user_report view appears only after the second tab has loaded, so the test waits for
        // it before clicking.
        waitUntil(() -> home.findViewById(R.id.user_report) != null);
        home.findViewById(R.id.user_report).performClick();
        UserReportActivity reports = Robolectric.buildActivity(UserReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = reports.findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertTrue(texts(reports).toString(), texts(reports).containsAll(List.of("胸部正位片", "血常规")));

        // Row 1 is the JY report that was already there and row 0 is the JC report just saved.
        shadowOf(list).performItemClick(1);
        ShadowActivity.IntentForResult jyIntent = shadowOf(reports).getNextStartedActivityForResult();
        // task_type 1 opens the detail screen in saved-report mode, which shows the report_del
        // text checked below.
        assertEquals(1, jyIntent.intent.getIntExtra("task_type", 0));
        ReportJYDetailActivity jy = Robolectric.buildActivity(ReportJYDetailActivity.class, jyIntent.intent).setup().get();
        waitUntil(() -> jy.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertTrue(texts(jy).toString(), texts(jy).containsAll(List.of("血常规", "白细胞计数", jy.getString(R.string.report_del))));

        shadowOf(list).performItemClick(0);
        ShadowActivity.IntentForResult jcIntent = shadowOf(reports).getNextStartedActivityForResult();
        ReportJCDetailActivity jc = Robolectric.buildActivity(ReportJCDetailActivity.class, jcIntent.intent).setup().get();
        waitUntil(() -> jc.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertTrue(texts(jc).toString(), texts(jc).containsAll(List.of("胸部正位片", "胸部未见明显异常。", jc.getString(R.string.report_del))));
        // In saved mode submit deletes: the screen finishes with result code 1001 and the account
        // drops back to one report.
        jc.findViewById(R.id.submit).performClick();
        waitUntil(jc::isFinishing);
        assertEquals(1001, shadowOf(jc).getResultCode());
        assertEquals(1, api.savedReports("13800000001").size());
        // Robolectric does not deliver activity results on its own, so the 1001 result is fed back
        // to the list, which reloads and drops the deleted row.
        shadowOf(reports).receiveResult(jcIntent.intent, 1001, new Intent());
        waitUntil(() -> texts(reports).contains("血常规"));
        assertFalse(texts(reports).contains("胸部正位片"));
    }
}
