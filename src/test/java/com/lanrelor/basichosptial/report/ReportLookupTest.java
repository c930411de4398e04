/*
 * Drives report look-up from home action 4 through Robolectric: a sectioned hospital list, a
 * two-tab search screen, and JY or JC detail screens that can save a report. openReportMain,
 * openSearch, page and search are chained helpers that SavedReportTest also reuses. Each returns
 * the next built activity, so a test reads as one path: home, hospital list, search tab, detail.
 * Saved reports are checked by count on the account after each save.
 */
package com.lanrelor.basichosptial.report;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report look-up from home action 4: hospitals in two sections, the JY/JC search tabs, details and save. */
public class ReportLookupTest extends AppTestBase {

    /**
     * Logs in, taps action 4, asserts the started intent targets ReportMainActivity, builds it,
     * then waits until the sticky list has rows.
     */
    static ReportMainActivity openReportMain() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_4).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportMainActivity.class.getName(), i.getComponent().getClassName());
        ReportMainActivity main = Robolectric.buildActivity(ReportMainActivity.class, i).setup().get();
        StickyListHeadersListView list = main.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return main;
    }

    /** Taps the hospital row with the given name and opens the search screen it starts. */
    static ReportSearchActivity openSearch(ReportMainActivity main, String hospital) {
        // Positions in the wrapped list's adapter are matched against main.list1 by index, so
        // list1 must hold one entry per adapter row in the same order.
        StickyListHeadersListView list = main.findViewById(R.id.list_view);
        ListAdapter adapter = list.getWrappedList().getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (hospital.equals(main.list1.get(p).name)) {
                shadowOf(list.getWrappedList()).performItemClick(p);
                Intent i = shadowOf(main).getNextStartedActivity();
                return Robolectric.buildActivity(ReportSearchActivity.class, i).setup().get();
            }
        }
        // No row carries that name, so the test fails and names the missing hospital.
        throw new AssertionError(hospital);
    }

    static View page(FragmentActivity a, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment for a tab (0 is JY, 1 is JC) without touching the adapter;
        // getView needs that fragment to exist already.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return f.getView();
    }

    /** Types name and barcode on a tab, submits and returns the detail screen it opens. */
    static <T extends Activity> T search(ReportSearchActivity s, int tab, String name, String barcode, Class<T> detail) {
        View page = page(s, tab);
        View submit = page.findViewById(R.id.submit);
        ((EditText) page.findViewById(R.id.report_input_card)).setText("");
        ((EditText) page.findViewById(R.id.report_input_name)).setText(name);
        assertFalse(submit.isEnabled());
        ((EditText) page.findViewById(R.id.report_input_card)).setText(barcode);
        // Submit is enabled only once both the name and the barcode are filled in.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(detail.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(detail, i).setup().get();
    }

    @Test
    public void looksUpJyAndJcReportsAndSavesThem() {
        ReportMainActivity main = openReportMain();
        StickyListHeadersListView list = main.findViewById(R.id.list_view);
        StickyListHeadersAdapter sticky = list.getAdapter();
        // Five rows in all: positions 0 to 3 fall under the first hospital type and position 4
        // under the second.
        assertEquals(5, sticky.getCount());
        List<String> headers = new java.util.ArrayList<>();
        for (int p = 0; p < sticky.getCount(); p++) {
            // Header views are asked for each position, so hospitals in the same section give the
            // same header text.
            View h = sticky.getHeaderView(p, null, list);
            headers.add(((android.widget.TextView) h.findViewById(R.id.sticky_header)).getText().toString());
        }
        assertEquals(main.getString(R.string.report_hospital_type_1), headers.get(0));
        assertEquals(main.getString(R.string.report_hospital_type_2), headers.get(4));
        // The last row is the catch-all entry for other hospitals.
        assertEquals("其他医院报告查询", main.list1.get(4).name);

        ReportSearchActivity search = openSearch(main, "省中医院");
        assertTrue(texts(search).containsAll(List.of("省中医院", main.getString(R.string.report_jyd), main.getString(R.string.report_jcd))));
        ReportJYDetailActivity jy = search(search, 0, "张三", "100001", ReportJYDetailActivity.class);
        waitUntil(() -> jy.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertTrue(texts(jy).toString(), texts(jy).containsAll(List.of("血液", "血糖", "空腹血糖 5.2 mmol/L，正常")));
        jy.findViewById(R.id.submit).performClick();
        // The account already holds one saved report, so a count of two means this save arrived,
        // and index 1 is the new JY report.
        waitUntil(() -> api.savedReports("13800000001").size() == 2);
        waitUntil(() -> "报告保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("JY20240301001", api.savedReports("13800000001").get(1).optString("report_no"));

        ReportJCDetailActivity jc = search(search, 1, "张三", "200001", ReportJCDetailActivity.class);
        waitUntil(() -> jc.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertTrue(texts(jc).toString(), texts(jc).containsAll(List.of("胸部正位片", "2024-03-01", "胸部未见明显异常。")));
        // The JC screen's header button also saves, so both save paths are covered; the count of
        // three confirms it.
        jc.findViewById(R.id.header_right_small).performClick();
        waitUntil(() -> api.savedReports("13800000001").size() == 3);
        // A JC save is stored with report_type "1".
        assertEquals("1", api.savedReports("13800000001").get(2).optString("report_type"));
    }

    @Test
    public void hospitalWithStatusZeroToastsItsError() {
        ReportSearchActivity search = openSearch(openReportMain(), "中山医院");
        View page = page(search, 1);
        ((EditText) page.findViewById(R.id.report_input_name)).setText("张三");
        ((EditText) page.findViewById(R.id.report_input_card)).setText("200001");
        // Submitting on a hospital whose status is zero must stop at a toast.
        page.findViewById(R.id.submit).performClick();
        assertEquals("该医院暂未开通报告查询", ShadowToast.getTextOfLatestToast());
        // No detail screen is started for that hospital.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void helpPanelsOfHospital623OpenTheHelpPages() {
        ReportMainActivity main = openReportMain();
        ReportSearchActivity other = openSearch(main, "省中医院");
        // This hospital shows no help panel on its JY tab.
        assertEquals(View.GONE, page(other, 0).findViewById(R.id.layout_report_jy_help).getVisibility());
        ReportSearchActivity search = openSearch(main, "省第一医院");
        View jyPage = page(search, 0), jcPage = page(search, 1);
        // For 省第一医院 each tab hides the other tab's help panel, so the loop below reads each panel
        // from its own page.
        assertEquals(View.GONE, jyPage.findViewById(R.id.layout_report_jc_help).getVisibility());
        assertEquals(View.GONE, jcPage.findViewById(R.id.layout_report_jy_help).getVisibility());
        int[] panels = {R.id.layout_report_jy_help, R.id.report_help_1, R.id.report_help_2, R.id.report_help_3, R.id.report_help_4};
        int[] titles = {R.string.fullcheck_temp24, R.string.fullcheck_temp25, R.string.fullcheck_temp26, R.string.fullcheck_temp27, R.string.fullcheck_temp28};
        // type 0 is the single JY panel on page 0, and types 1 to 4 are the four JC panels on page
        // 1; each must be shown and must start FullCheckHelpActivity with extra "type" equal to
        // the loop index.
        for (int type = 0; type < 5; type++) {
            View panel = (type == 0 ? jyPage : jcPage).findViewById(panels[type]);
            assertTrue(panel.isShown());
            panel.performClick();
            Intent i = shadowOf(search).getNextStartedActivity();
            assertEquals(type, i.getIntExtra("type", -1));
            FullCheckHelpActivity help = Robolectric.buildActivity(FullCheckHelpActivity.class, i).setup().get();
            // The help page must show the title that matches its type and must load a front image.
            assertTrue(texts(help).contains(help.getString(titles[type])));
            assertNotNull(((ImageView) help.findViewById(R.id.image_front)).getDrawable());
        }
    }

    @Test
    public void jyResultTypesShowSingleResultItemTableAndCultures() {
        ReportSearchActivity search = openSearch(openReportMain(), "省中医院");
        ReportJYDetailActivity table = search(search, 0, "张三", "100002", ReportJYDetailActivity.class);
        waitUntil(() -> table.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        // Barcode 100002 returns a table: the single-result block lay_1 stays hidden and four item
        // rows are shown.
        assertFalse(table.findViewById(R.id.lay_1).isShown());
        ViewGroup rows = table.findViewById(R.id.report_report_jy_list_item);
        assertTrue(rows.isShown());
        assertEquals(4, rows.getChildCount());
        // Expected status icons per row: row 0 high, row 2 low, and 0 where no icon is set.
        int[] marks = {R.drawable.ico_report_height, 0, R.drawable.ico_report_lower, 0};
        for (int r = 0; r < 4; r++) {
            ImageView status = rows.getChildAt(r).findViewById(R.id.report_jy_item_status);
            // A row without an icon maps to 0; otherwise the drawable's source resource id is
            // compared.
            assertEquals(marks[r], status.getDrawable() == null ? 0 : shadowOf(status.getDrawable()).getCreatedFromResId());
        }
        // Reference range and units are written through format strings, so they are checked in
        // their formatted form.
        assertTrue(texts(table).containsAll(List.of("白细胞计数", "11.2", table.getString(R.string.report_reference, "4.0~10.0"),
                table.getString(R.string.report_units, "10^9/L"))));

        // Barcode 100003 is a culture report, which also lists its organism and drug sensitivities
        // in the item rows.
        ReportJYDetailActivity culture = search(search, 0, "张三", "100003", ReportJYDetailActivity.class);
        waitUntil(() -> culture.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertTrue(culture.findViewById(R.id.report_report_jy_list_item).isShown());
        assertTrue(texts(culture).toString(), texts(culture).containsAll(List.of("大肠埃希菌 >10^5 CFU/ml", "阿莫西林", "耐药", "头孢曲松", "敏感")));

        // A valid barcode with the wrong name still opens the detail screen, but it shows a
        // not-found toast.
        ReportJYDetailActivity wrong = search(search, 0, "李四", "100001", ReportJYDetailActivity.class);
        waitUntil(() -> "未查询到报告，请核对姓名和条码号".equals(ShadowToast.getTextOfLatestToast()));
        // The save button stays hidden, so nothing can be saved for a failed look-up.
        assertEquals(View.GONE, wrong.findViewById(R.id.submit).getVisibility());
    }
}
