/*
 * Walks from menu position 3 to the first-aid category list, taps a category, taps a topic, and
 * checks the topic page. The page body is a WebView. Its content is therefore checked from the
 * HTML last passed to loadDataWithBaseURL, read from the Robolectric shadow, rather than from the
 * shown texts.
 */
package zj.health.patient.activitys.healthpedia.fristaid;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.activitys.healthpedia.Screens.next;
import static zj.health.patient.activitys.healthpedia.Screens.nextController;
import static zj.health.patient.activitys.healthpedia.Screens.tap;
import static zj.health.patient.activitys.healthpedia.Screens.waitText;

/** First aid from the health menu: categories, the topics of one, and a topic's page. */
public class FristAidFristListActivityTest extends AppTestBase {

    @Test
    public void twoListLevelsLeadToTheTopicPage() {
        ActivityController<HealthCategoryActivity> menu = Robolectric.buildActivity(HealthCategoryActivity.class).setup();
        shadowOf((ListView) menu.get().findViewById(R.id.list_view)).performItemClick(3);
        ActivityController<FristAidFristListActivity> first = nextController(menu, FristAidFristListActivity.class);
        String shown = waitText(first.get(), "急症处理");
        // The screen title comes from resources and must be among the shown texts together with
        // the categories.
        assertTrue(shown, shown.contains("常见意外") && shown.contains(first.get().getString(R.string.disease_frist_aid_title)));
        tap(first.get(), "常见意外");
        ActivityController<FristAidSecondListActivity> second = nextController(first, FristAidSecondListActivity.class);
        shown = waitText(second.get(), "异物卡喉");
        // The second list also shows the tapped category's name. 中暑 must not be among its topics.
        assertTrue(shown, shown.contains("常见意外") && shown.contains("烫伤") && !shown.contains("中暑"));
        tap(second.get(), "烫伤");
        FristAidDetailActivity detail = next(second, FristAidDetailActivity.class);
        // The scroll view becoming visible is the sign that loading finished; the loading view
        // must be GONE by then.
        waitUntil(() -> detail.findViewById(R.id.frist_aid_detail_scroll).getVisibility() == View.VISIBLE);
        WebView body = detail.findViewById(R.id.frist_aid_detail_body);
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("烫伤急救") && html.contains("流动冷水"));
        assertEquals(View.GONE, detail.findViewById(R.id.frist_aid_detail_loading).getVisibility());
    }
}
