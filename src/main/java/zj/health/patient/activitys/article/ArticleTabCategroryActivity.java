/*
 * Shows article categories as swipeable pages under a tab strip. onCreate sets the layout, binds
 * the views and sets the header title, and only then calls init. init pairs the category titles
 * with their type ids from resources and hands both to an ArticleCategroyAdapter behind the pager,
 * which the tab strip then follows.
 */
package zj.health.patient.activitys.article;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.adapter.ArticleCategroyAdapter;

public class ArticleTabCategroryActivity extends BaseFragmentActivity {

    private String[] titles;
    private int[] ids;

    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    private ArticleCategroyAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_pager_tabs);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.acticle_category_title);
        init();
    }

    private void init() {
        // titles and ids come from two parallel resource arrays and go to the adapter together, so
        // they are expected to line up index by index.
        titles = getResources().getStringArray(R.array.article_category_text);
        ids = getResources().getIntArray(R.array.article_category_type);
        adapter = new ArticleCategroyAdapter(getSupportFragmentManager(), titles, ids);
        pager.setAdapter(adapter);
        // The strip is attached only after the pager has its adapter.
        tabs.setViewPager(pager);
    }
}
