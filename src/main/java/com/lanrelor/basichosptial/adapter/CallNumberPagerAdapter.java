/*
 * Supplies a pager with one call-number list page per entry of titles; the page count and the tab
 * labels both come from that one array, and each page is built from its own index.
 */
package com.lanrelor.basichosptial.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.basichosptial.call.CallNumberListFragment;

/**
 * One call-number page per title; the page index is the queue type the page asks for.
 */
public class CallNumberPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    public CallNumberPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // index 2 gives a page asking for queue type 2.
        return CallNumberListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
