/*
 * Supplies a two-page fragment pager in which both pages are ReportSearchFragment instances that
 * differ by position. Page 1 is titled report_jcd and every other position report_jyd. The
 * hospital id, status and error must be set before pages are created, because getItem reads them
 * at that moment and FragmentPagerAdapter reuses fragments it has already made.
 */
package com.lanrelor.basichosptial.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.basichosptial.report.ReportSearchFragment;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppContext;

public class ReportPagerAdapter extends FragmentPagerAdapter{

    int id;
    String status, error;

    public ReportPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ReportSearchFragment.newInstance(position, id, status, error);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void setHospitalId(int id) {
        this.id = id;
    }

    public void setStatus(String status, String error) {
        this.status = status;
        this.error = error;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 1 ? AppContext.appContext().getString(R.string.report_jcd)
            : AppContext.appContext().getString(R.string.report_jyd);
    }
}
