/*
 * Checks the booking pages that append the logged-in session to their URLs. The first test opens
 * booking from the home actions and checks the page the server returns for the current session. It
 * then expires the session on the server: the same URL redirects to the error page, and when that
 * address reaches the WebViewClient the app logs out, shows the status error toast and starts
 * LoginActivity for a result. The second test opens the contacts and booking-record pages from the
 * "my" tab.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppContext;
import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.activitys.WebClientActivityTest.WEB;
import static zj.health.patient.activitys.WebClientActivityTest.loaded;
import static zj.health.patient.activitys.WebClientActivityTest.next;

/** The booking site with the user's session, and an expired session sending the user to log in. */
public class WebClientRegisterActivityTest extends AppTestBase {

    @Test
    public void bookingSiteWithSessionAndExpiredSessionGoesToLogin() {
        login();
        // Saved so the URL can be checked against this login's session.
        String session = AppContext.session;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_5).performClick();
        WebClientRegisterActivity booking = Robolectric.buildActivity(WebClientRegisterActivity.class,
                next(home, WebClientRegisterActivity.class)).setup().get();
        assertEquals(WEB + "/weixin/ghxt.htm?s=" + session, loaded(booking));
        assertTrue(texts(booking).contains(booking.getString(R.string.home_item_6_text_myg)));
        String page = WebFetch.get(loaded(booking));
        assertTrue(page, page.contains("张三") && page.contains("针灸科"));

        api.expireSessions("13800000001");
        // WebFetch returns "moved:" plus the target for a redirect, so the expired session shows
        // without a real page load.
        String moved = WebFetch.get(loaded(booking));
        assertEquals("moved:" + WEB + "/weixin/ghxt.htm?action=error", moved);
        WebView web = booking.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The shadow WebView loads nothing, so the redirect target is handed to the client as if
        // navigation to it had started; the error address is what makes the client log out.
        client.onPageStarted(web, moved.substring("moved:".length()), null);
        // The login screen is expected among activities started for a result.
        Intent toLogin = shadowOf(booking).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertFalse(AppContext.isLogin);
        assertEquals(booking.getString(R.string.user_status_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingRecordAndContactsPages() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_btn_2).performClick();
        // The patients row exists only after the tab switch has been handled.
        waitUntil(() -> home.findViewById(R.id.user_patients) != null);
        home.findViewById(R.id.user_patients).performClick();
        WebClientRegisterActivity contacts = Robolectric.buildActivity(WebClientRegisterActivity.class,
                next(home, WebClientRegisterActivity.class)).setup().get();
        assertEquals(WEB + "/weixin/topcontacts.htm?action=before&channel=1&s=" + AppContext.session, loaded(contacts));
        // The contacts page must show the logged-in account's phone number.
        assertTrue(WebFetch.get(loaded(contacts)).contains("13800000001"));
        home.findViewById(R.id.user_history_register).performClick();
        WebClientRegisterActivity record = Robolectric.buildActivity(WebClientRegisterActivity.class,
                next(home, WebClientRegisterActivity.class)).setup().get();
        assertEquals(WEB + "/weixin/ghRecord.htm?s=" + AppContext.session, loaded(record));
        assertTrue(WebFetch.get(loaded(record)).contains("挂号记录"));
    }
}
