/*
 * Hosts UserAirQuestionHistoryFragment in the list container, under a header titled from
 * user_air_question_title. Each onCreate, including one after recreation, puts a new fragment
 * instance in the container.
 */
package com.lanrelor.basichosptial.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class UserAirQuestionHistoryActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        init();
    }

    private void init() {
        new HeaderView(this)
                .setTitle(R.string.user_air_question_title);
        replace(UserAirQuestionHistoryFragment.newInstance());
    }

    /**
     * replace removes any fragment already in list_container before adding f. commit schedules the
     * change rather than running it at once.
     */
    private void replace(Fragment f) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.list_container, f)
                .commit();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

}
