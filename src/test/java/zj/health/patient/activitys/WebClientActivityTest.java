/*
 * Opens WebClientActivity from the About screen, the home actions and the doctor-class list. Each
 * time it checks the URL loaded into the WebView, the title shown and, through WebFetch, the page
 * the API server returns for that URL. The helpers next and loaded are shared with the package's
 * other web-page tests. A third test checks that AppConfig's web addresses are built from one web
 * base and all move when updateWebViewUrl is given another base.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import zj.health.patient.AppConfig;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.doctorclass.DoctorOpenClassNewActivity;
import zj.health.patient.activitys.more.MoreMainActivity;
import zj.health.patient.model.DoctorClassModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages in WebClientActivity: type 0 and 1 from About, type 2 from the home actions and the doctor classes. */
public class WebClientActivityTest extends AppTestBase {

    /**
     * The base of the web pages served by the in-process API server on port 18080; the other web
     * tests build their expected addresses from it.
     */
    static final String WEB = "http://127.0.0.1:18080/web";

    static Intent next(Activity from, Class<?> expected) {
        // Pops the next intent the shadow recorded and checks its target class. Nothing has been
        // launched yet; the caller builds the target activity from the returned intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String loaded(Activity web) {
        // The shadow WebView fetches nothing, so the test reads the last URL the activity asked it
        // to load.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static WebClientActivity open(Intent intent) {
        return Robolectric.buildActivity(WebClientActivity.class, intent).setup().get();
    }

    @Test
    public void termsAndAboutFromTheAboutPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_btn_2).performClick();
        // The about row exists only after the tab switch has been handled.
        waitUntil(() -> home.findViewById(R.id.user_about) != null);
        home.findViewById(R.id.user_about).performClick();
        MoreMainActivity about = Robolectric.buildActivity(MoreMainActivity.class, next(home, MoreMainActivity.class)).setup().get();

        about.findViewById(R.id.more_service_role).performClick();
        WebClientActivity terms = open(next(about, WebClientActivity.class));
        assertEquals(WEB + "/weixin/disclaimer.htm?action=disclaimer", loaded(terms));
        assertTrue(texts(terms).contains("服务条款"));
        assertTrue(WebFetch.get(loaded(terms)).contains("仅供参考"));
        WebView page = terms.findViewById(R.id.webview);
        // The page stays hidden until progress 100 is reported. The shadow never reports progress,
        // so the test calls onProgressChanged itself.
        assertEquals(View.GONE, page.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.webview_loading).getVisibility());

        about.findViewById(R.id.more_feedback).performClick();
        WebClientActivity us = open(next(about, WebClientActivity.class));
        assertEquals(WEB + "/weixin/disclaimer.htm?action=aboutUs", loaded(us));
        assertTrue(texts(us).contains("关于我们"));
        assertTrue(WebFetch.get(loaded(us)).contains("预约挂号"));
    }

    @Test
    public void patientCircleAndDoctorClassPages() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // action_7 opens its web page directly, while action_6 below goes through the doctor-class
        // list.
        home.findViewById(R.id.action_7).performClick();
        WebClientActivity circle = open(next(home, WebClientActivity.class));
        assertEquals(WEB + "/weixin/patients.htm", loaded(circle));
        assertTrue(texts(circle).contains(circle.getString(R.string.home_item_7_text_myg)));
        assertTrue(WebFetch.get(loaded(circle)).contains("病友圈"));

        home.findViewById(R.id.action_6).performClick();
        DoctorOpenClassNewActivity classes = Robolectric.buildActivity(DoctorOpenClassNewActivity.class,
                next(home, DoctorOpenClassNewActivity.class)).setup().get();
        AdapterView<?> grid = classes.findViewById(R.id.list_view);
        // The count must exceed 2 because position 2 is clicked.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 2);
        DoctorClassModel shown = (DoctorClassModel) grid.getAdapter().getItem(2);
        // With a null view and id 0, performItemClick only calls the list's click listener for
        // position 2.
        grid.performItemClick(null, 2, 0);
        WebClientActivity lesson = open(next(classes, WebClientActivity.class));
        // The lesson page loads the item's url unchanged.
        assertEquals(shown.url, loaded(lesson));
        assertTrue(loaded(lesson), loaded(lesson).startsWith("http://127.0.0.1:18080/web/class.htm?id="));
        assertTrue(texts(lesson).contains(shown.title));
        assertTrue(WebFetch.get(loaded(lesson)).contains(shown.title));
    }

    @Test
    public void webAddressesFollowTheWebUrlSetting() {
        // These are read before any update, so they show the addresses built from the configured
        // base.
        assertEquals(WEB + "/weixin/yydh.htm?action=hospitalDetail&id=", AppConfig.HOSPITAL_URL);
        assertEquals(WEB + "/weixin/ghxt.htm?s=", AppConfig.URL_REGISTER_HOME);
        assertEquals(WEB + "/weixin/ghxt.htm?action=error", AppConfig.URL_REGISTER_ERROR);
        assertEquals(WEB + "/weixin/ghRecord.htm?s=", AppConfig.URL_USER_REGISTER);
        assertEquals(WEB + "/weixin/voteactive.htm?s=%s1%&clientType=%s2%", AppConfig.URL_USER_FIND);
        // These addresses are static and outlive this test, so the finally puts the base back for
        // later tests.
        try {
            AppConfig.updateWebViewUrl("http://127.0.0.1:9/site");
            assertEquals("http://127.0.0.1:9/site/weixin/disclaimer.htm?action=aboutUs", AppConfig.DISCLAIMER_ABOUT_US);
            assertEquals("http://127.0.0.1:9/site/weixin/famousDoctorsHospital.htm?action=selectBefore&s=", AppConfig.URL_REGISTER_SEARCH);
            assertEquals("http://127.0.0.1:9/site/weixin/topcontacts.htm?action=before&channel=1&s=", AppConfig.URL_USER_COMMONT_PATIENTS);
            assertEquals("http://127.0.0.1:9/site/weixin/patients.htm", AppConfig.URL_PATIENT_CIRCLE);
            // An intent with no extras opens the terms page at the new base.
            WebClientActivity terms = open(new Intent());
            assertEquals("http://127.0.0.1:9/site/weixin/disclaimer.htm?action=disclaimer", loaded(terms));
        } finally {
            AppConfig.updateWebViewUrl(WEB);
        }
    }
}
