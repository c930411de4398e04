/*
 * Shows the call-number lists as tabbed pages. onCreate sets the pager-with-tabs layout and the
 * header title, then init builds a pager adapter over the titles from a string-array resource and
 * links the tab strip to the pager.
 */
package com.lanrelor.basichosptial.call;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.lanrelor.basichosptial.adapter.CallNumberPagerAdapter;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 排队叫号列表
 */
public class CallNumberListActivity extends BaseFragmentActivity {

    private String[] titles;
    private CallNumberPagerAdapter adapter;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.pager)
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pager_tabs);
        BK.inject(this);

        new HeaderView(this).setTitle(R.string.register_note_submit_2);

        // init reads the tabs and pager fields, so it has to run after the layout is set and the
        // calls before it.
        init();
    }

    private void init() {
        // The titles array and the fragment manager are the only inputs the pager adapter gets
        // here.
        titles = getResources().getStringArray(R.array.call_number_text);

        adapter = new CallNumberPagerAdapter(getSupportFragmentManager(), titles);
        pager.setAdapter(adapter);
        // The strip is attached only after the pager has an adapter, because the tab strip takes
        // its tabs from the pager's adapter.
        tabs.setViewPager(pager);
    }

}
