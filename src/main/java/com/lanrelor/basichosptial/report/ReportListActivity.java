/*
 * Hosts a list fragment for a patient, picking ReportJCFragment when type is 0 and
 * ReportJYFragment when it is 1. On a fresh start the type and patient id come from the intent,
 * and on recreation they come from the saved bundle. init() then sets the header title and swaps
 * the chosen fragment into list_container.
 */
package com.lanrelor.basichosptial.report;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ReportListActivity extends BaseFragmentActivity {

    int type;
    String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        init(savedInstanceState);
        init();
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // type is still 0 when this runs, so a missing extra selects the ReportJCFragment
            // list.
            type = getIntent().getIntExtra("type", type);
            patientId = getIntent().getStringExtra("patientId");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            type = savedInstanceState.getInt("type");
            patientId = savedInstanceState.getString("patientId");
        }
    }

    private void init() {
        switch (type) {
            case 0:
                new HeaderView(this).setTitle(R.string.report_jcd_list);
                replace(ReportJCFragment.newInstance(patientId));
                break;
            case 1:
                new HeaderView(this).setTitle(R.string.report_jyd_list);
                replace(ReportJYFragment.newInstance(patientId));
                break;

            // Any other type sets no header and adds no fragment, so the container stays empty.
            default:
                break;
        }
    }

    private void replace(Fragment f) {
        // Runs on every onCreate, including recreation, so a new fragment replaces whatever the
        // container already holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, f).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putInt("type", type);
        outState.putString("patientId", patientId);
    }
}
