/*
 * Hosts the report list. The type from the intent or the saved state picks the branch, and for
 * type 0 the header is titled and a new UserReportFragment replaces the content of the list
 * container. The type is saved so a recreated activity takes the same branch.
 */
package com.lanrelor.basichosptial.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class UserReportActivity extends BaseFragmentActivity {
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        init(savedInstanceState);
        // The type must be restored before init switches on it.
        init();
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A missing extra falls back to the field's initial value, 0, which is the only type
            // handled.
            type = getIntent().getIntExtra("type", type);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            type = savedInstanceState.getInt("type");
        }
    }

    private void init() {
        switch (type) {
            case 0:
                new HeaderView(this).setTitle(R.string.user_report_record);
                replace(UserReportFragment.newInstance());
                break;
        }
    }

    private void replace(Fragment f) {
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, f).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putInt("type", type);
    }
}
