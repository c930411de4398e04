/*
 * Reaches ArticleTabCategroryActivity the way a user would: log in, press action_8 on
 * HomeActivity, then take the first row of HealthCategoryActivity. It then checks the tab pager,
 * the weekly tab's big-first-row list and its two detail levels, and that the weekly detail
 * survives recreation. It also checks paging on the third tab and a normal article's detail. The
 * helpers find pager pages by FragmentPagerAdapter's tag and poll until a page's list has rows.
 * Each later screen is built from the Intent recorded on the previous screen's shadow.
 */
package zj.health.patient.activitys.article;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.healthpedia.HealthCategoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Articles by category: tabs from article_category_text, lists with a big first row and paging, the detail screens. */
public class ArticleTabCategroryActivityTest extends AppTestBase {

    static ArticleMultiListFragment page(ArticleTabCategroryActivity a, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and the
        // item id equals the position by default. The lookup returns null until the pager has
        // created that page.
        return (ArticleMultiListFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
    }

    static ArticleTabCategroryActivity openTabs() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_8).performClick();
        Intent menuIntent = shadowOf(home).getNextStartedActivity();
        HealthCategoryActivity menu = Robolectric.buildActivity(HealthCategoryActivity.class, menuIntent).setup().get();
        // Row 0 of the health menu must lead to the tab screen, which the class-name check below
        // confirms.
        shadowOf((ListView) menu.findViewById(R.id.list_view)).performItemClick(0);
        Intent tabs = shadowOf(menu).getNextStartedActivity();
        assertEquals(ArticleTabCategroryActivity.class.getName(), tabs.getComponent().getClassName());
        return Robolectric.buildActivity(ArticleTabCategroryActivity.class, tabs).setup().get();
    }

    static boolean shows(android.app.Activity a, String text) {
        // This is a substring match on all visible text joined together, so a partial title also
        // counts.
        return texts(a).toString().contains(text);
    }

    static ListView loadedList(ArticleTabCategroryActivity a, int i) {
        // Each poll looks the page up again because the pager creates it lazily. The null checks
        // let the poll keep waiting instead of throwing.
        waitUntil(() -> page(a, i) != null && page(a, i).getListView() != null && page(a, i).getListView().getChildCount() > 0);
        return page(a, i).getListView();
    }

    @Test
    public void tabsListsPagingAndDetails() {
        ArticleTabCategroryActivity tabs = openTabs();
        String[] names = tabs.getResources().getStringArray(R.array.article_category_text);
        ViewPager pager = tabs.findViewById(R.id.pager);
        assertEquals(names.length, pager.getAdapter().getCount());
        for (String name : names) {
            assertTrue(texts(tabs).toString(), texts(tabs).contains(name));
        }

        // weekly tab (class 1): big first row, tap opens the weekly detail with its related articles
        ListView weekly = loadedList(tabs, 0);
        // The first row uses the list_item_article_title_1 view, which belongs to the big layout.
        // Later rows use list_item_article_title, so each row is read through its own id.
        View first = weekly.getChildAt(0);
        assertEquals("本周健康：早睡早起身体好", ((TextView) first.findViewById(R.id.list_item_article_title_1)).getText().toString());
        assertEquals("本周健康：多喝水的好处", ((TextView) weekly.getChildAt(1).findViewById(R.id.list_item_article_title)).getText().toString());
        shadowOf(weekly).performItemClick(0);
        Intent weekIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WeekArticleDetailActivity.class.getName(), weekIntent.getComponent().getClassName());
        WeekArticleDetailActivity week = Robolectric.buildActivity(WeekArticleDetailActivity.class, weekIntent).setup().get();
        waitUntil(() -> ((TextView) week.findViewById(R.id.article_body)).length() > 0);
        assertTrue(shows(week, "规律作息有助于提高免疫力。"));
        // The weekly detail shows a related-articles section. It must hold exactly two rows, and
        // tapping the second opens WeekArticleDetail2Activity.
        assertEquals(View.VISIBLE, week.findViewById(R.id.article_detial_sub_article).getVisibility());
        ViewGroup related = week.findViewById(R.id.article_detial_sub_list);
        assertEquals(2, related.getChildCount());
        related.getChildAt(1).performClick();
        Intent subIntent = shadowOf(week).getNextStartedActivity();
        assertEquals(WeekArticleDetail2Activity.class.getName(), subIntent.getComponent().getClassName());
        WeekArticleDetail2Activity sub = Robolectric.buildActivity(WeekArticleDetail2Activity.class, subIntent).setup().get();
        waitUntil(() -> ((TextView) sub.findViewById(R.id.article_body)).length() > 0);
        assertTrue(shows(sub, "本周健康：适量运动"));
        assertTrue(shows(sub, "每周至少150分钟中等强度运动。"));
        // the source labels fetch the app over https
        sub.findViewById(R.id.article_detail_from).performClick();
        assertEquals("https", shadowOf(sub).getNextStartedActivity().getData().getScheme());
        week.findViewById(R.id.article_detail_from).performClick();
        assertEquals("https", shadowOf(week).getNextStartedActivity().getData().getScheme());
        // turning the screen keeps the weekly article
        WeekArticleDetailActivity turned = Robolectric.buildActivity(WeekArticleDetailActivity.class, weekIntent).setup().recreate().get();
        waitUntil(() -> ((TextView) turned.findViewById(R.id.article_body)).length() > 0);
        assertTrue(shows(turned, "规律作息有助于提高免疫力。"));

        // class 11: 21 articles, the first page holds 20, scrolling to the end loads the 21st
        pager.setCurrentItem(2);
        ListView normal = loadedList(tabs, 2);
        // Waits until the first page of 20 is in. The 21st title must not be shown yet.
        waitUntil(() -> normal.getAdapter().getCount() >= 20);
        assertFalse(texts(tabs).toString().contains("荨麻疹的预防与日常调护"));
        // Selects the last position, idles the main looper so layout and scroll callbacks run,
        // then selects the possibly grown last position again. This drives the list to its end so
        // the next page is requested.
        normal.setSelection(normal.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        normal.setSelection(normal.getAdapter().getCount() - 1);
        waitUntil(() -> texts(tabs).toString().contains("荨麻疹的预防与日常调护"));

        // the second page adds to the first, and a normal article opens ArticleDetailActivity
        assertEquals(21, normal.getAdapter().getCount() - normal.getFooterViewsCount() - normal.getHeaderViewsCount());
        // Scrolls back to the top and idles, so child 0 is again the first article row.
        normal.setSelection(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The first row on this tab also uses the big-row title view. Its text must match the
        // detail title asserted below.
        String title = ((TextView) normal.getChildAt(0).findViewById(R.id.list_item_article_title_1)).getText().toString();
        shadowOf(normal).performItemClick(0);
        Intent detailIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> ((TextView) detail.findViewById(R.id.article_body)).length() > 0);
        assertEquals(title, ((TextView) detail.findViewById(R.id.article_detail_title)).getText().toString());
        detail.findViewById(R.id.article_detail_from).performClick();
        assertEquals("https", shadowOf(detail).getNextStartedActivity().getData().getScheme());
    }
}
