/*
 * Builds one article list page per category for a view pager, making each page from the id at the
 * same index as its title.
 */
package zj.health.patient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import zj.health.patient.activitys.article.ArticleMultiListFragment;

/**
 * One article list page per category; titles and ids are read by the same position.
 */
public class ArticleCategroyAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final int[] ids;

    public ArticleCategroyAdapter(FragmentManager fm, String[] titles, int[] ids) {
        super(fm);
        this.titles = titles;
        this.ids = ids;
    }

    @Override
    public Fragment getItem(int position) {
        // A page is built only when the pager has none for that position yet, so this is not
        // called for every swipe.
        return ArticleMultiListFragment.newInstance(ids[position]);
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so ids must hold at least titles.length entries for
        // getItem to find an id for every page.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
