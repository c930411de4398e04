/*
 * Logs in, opens the home screen and waits until the banner note shows the first title from the
 * server. It then checks the three dots, the three pages and the third page's title. Clicking the
 * current page of a type-1 item must start WebClientShareActivity with the article URL, the notice
 * title and FLAG_ACTIVITY_NEW_TASK. Moving to the next page must update the note, and clicking
 * that page must start nothing.
 */
package zj.health.patient.activitys;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.loop.viewpager.AutoLoopViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home banner is fetched when the home page is created; a type-1 page opens its article. */
public class HomeBannerTest extends AppTestBase {

    /**
     * The looping pager keeps neighbouring pages as children, so the page on screen is the one
     * whose left edge equals the pager's scroll offset. The looper is idled first so layout after
     * a page change has run. The page's header image is returned because it takes the click.
     */
    static View currentPage(AutoLoopViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.findViewById(R.id.header_image);
            }
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void bannerFollowsTheServerListAndOpensArticles() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AutoLoopViewPager pager = home.findViewById(R.id.pager);
        TableRow dots = home.findViewById(R.id.dots);
        TextView note = home.findViewById(R.id.home_header_text);
        // The wait is on the note text, which is set only from the fetched list, so the counts
        // below are read after the list has arrived.
        waitUntil(() -> "春季流感预防指南".equals(note.getText().toString()));
        assertEquals(3, dots.getChildCount());
        assertEquals(3, pager.getReallyAdapter().getCount());
        // Index 2 is the third item, counting from 0.
        assertEquals("健康饮食小贴士", pager.getReallyAdapter().getPageTitle(2));

        currentPage(pager).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WebClientShareActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/article.htm?id=1101", article.getStringExtra("url"));
        assertEquals(home.getString(R.string.notice_title), article.getStringExtra("title"));
        assertTrue((article.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the second page is type 0: shown, not clickable through
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        assertEquals("省中医院掌上服务上线", note.getText().toString());
        currentPage(pager).performClick();
        // A null intent means the click started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
