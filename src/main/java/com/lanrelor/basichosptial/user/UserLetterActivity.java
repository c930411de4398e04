/*
 * Hosts a single UserLetterFragment, placed in list_container under a titled header. Because
 * onCreate always calls replace, a recreated activity swaps in a new fragment in place of the
 * restored one.
 */
package com.lanrelor.basichosptial.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class UserLetterActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        new HeaderView(this).setTitle(R.string.user_letter_list);
        replace(UserLetterFragment.newInstance());
    }

    /**
     * The commit is not immediate, so the fragment attaches after onCreate returns.
     */
    private void replace(Fragment f) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, f).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
