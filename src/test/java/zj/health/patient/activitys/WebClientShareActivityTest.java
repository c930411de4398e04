/*
 * Tests WebClientShareActivity with a logged-in session. The first test opens the vote page from
 * the "my" tab and finds the result link in the served page. It feeds that link to the
 * WebViewClient as a started and finished page, then checks that the share bar appears and that
 * the third share button logs the expected title, text, share URL and image under the
 * UMSocialService tag. The second test checks that a banner URL gets the session appended. After
 * the server expires the session, the redirect must log out and start login for a result, and
 * backing out after that result must show the share tip and finish.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.activitys.WebClientActivityTest.WEB;
import static zj.health.patient.activitys.WebClientActivityTest.loaded;
import static zj.health.patient.activitys.WebClientActivityTest.next;

/** The activity and banner pages with the user's session, sharing a result through the Umeng stand-in, an expired session. */
public class WebClientShareActivityTest extends AppTestBase {

    @Test
    public void activityPageSharesItsResult() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_btn_2).performClick();
        waitUntil(() -> home.findViewById(R.id.user_find) != null);
        home.findViewById(R.id.user_find).performClick();
        WebClientShareActivity share = Robolectric.buildActivity(WebClientShareActivity.class,
                next(home, WebClientShareActivity.class)).setup().get();
        // The URL_USER_FIND template ends in ?s=%s1%&clientType=%s2%; here %s1% is replaced by the
        // session and %s2% by 1.
        assertEquals(WEB + "/weixin/voteactive.htm?s=" + AppContext.session + "&clientType=1", loaded(share));
        // The share bar stays hidden until a result page has loaded.
        assertEquals(View.GONE, share.findViewById(R.id.layout_share).getVisibility());

        // Captures the first href containing action=result. The HTML writes & as &amp;, which is
        // undone before the link is used.
        Matcher link = Pattern.compile("href=\"([^\"]*action=result[^\"]*)\"").matcher(WebFetch.get(loaded(share)));
        assertTrue(link.find());
        String result = link.group(1).replace("&amp;", "&");
        WebView web = share.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The shadow WebView loads nothing, so both client callbacks are called in the order a
        // real load gives; the share bar must be visible after them.
        client.onPageStarted(web, result, null);
        client.onPageFinished(web, result);
        assertEquals(View.VISIBLE, share.findViewById(R.id.layout_share).getVisibility());

        // The log is cleared so that entry 0 is this click's share call.
        ShadowLog.clear();
        share.findViewById(R.id.share_3).performClick();
        String logged = ShadowLog.getLogsForTag("UMSocialService").get(0).msg;
        assertTrue(logged, logged.startsWith("share WEIXIN: title=春季健康知识问答, content=参加健康知识问答，赢取体检套餐, url="
                + WEB + "/weixin/voteactive.htm?action=share&actID=1, image=http://127.0.0.1:18080/img/vote_1.png"));
    }

    @Test
    public void bannerPageTakesTheSessionAndAnExpiredSessionEndsTheShare() {
        login();
        String article = api.baseUrl() + "/web/article.htm?id=101";
        Intent banner = new Intent().putExtra("type", 0).putExtra("title", "公告").putExtra("url", article);
        WebClientShareActivity page = Robolectric.buildActivity(WebClientShareActivity.class, banner).setup().get();
        // The URL already has a query (id=101), so the session is added with &s=.
        assertEquals(article + "&s=" + AppContext.session, loaded(page));

        api.expireSessions("13800000001");
        Intent find = new Intent().putExtra("type", 1).putExtra("title", "发现").putExtra("url", AppConfig.URL_USER_FIND);
        WebClientShareActivity share = Robolectric.buildActivity(WebClientShareActivity.class, find).setup().get();
        // A type-1 page on the vote address now gets a redirect from the server instead of the
        // page.
        String moved = WebFetch.get(loaded(share));
        assertTrue(moved, moved.startsWith("moved:"));
        WebView web = share.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageStarted(web, moved.substring("moved:".length()), null);
        assertFalse(AppContext.isLogin);
        Intent toLogin = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Delivers a result with no data for the login intent, as if the user came back from
        // login.
        shadowOf(share).receiveResult(toLogin, 8888, null);
        share.onBackPressed();
        // After the session loss, pressing back shows the share tip toast and finishes the
        // activity.
        assertEquals(share.getString(R.string.share_to_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
