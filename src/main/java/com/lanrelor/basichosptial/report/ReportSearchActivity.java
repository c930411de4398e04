/*
 * Shows the report search pages for one hospital as tabs over a ViewPager. The four extras come
 * from the launching intent. name becomes the header title, and id, status and error go to the
 * ReportPagerAdapter that supplies the pages.
 */
package com.lanrelor.basichosptial.report;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.basichosptial.adapter.ReportPagerAdapter;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ReportSearchActivity extends BaseFragmentActivity {
	@InjectExtra("status")
	String status;
	@InjectExtra("id")
	int id;
	@InjectExtra("name")
	String name;
	@InjectExtra("error")
	String error;
	@InjectView(R.id.pager)
	ViewPager pager;
	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;
	private ReportPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BI.restoreInstanceState(this, savedInstanceState);

		this.setContentView(R.layout.layout_pager_tabs);
		BK.inject(this);
		new HeaderView(this).setTitle(name);
		init();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		BI.saveInstanceState(this, outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The adapter receives the hospital id, status and error before it is set on the pager. The
	 * tab strip is linked only after the pager has its adapter.
	 */
	private void init() {
		adapter = new ReportPagerAdapter(getSupportFragmentManager());
		adapter.setHospitalId(id);
		adapter.setStatus(status, error);
		tabs.setShouldExpand(true);
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
	}

}
