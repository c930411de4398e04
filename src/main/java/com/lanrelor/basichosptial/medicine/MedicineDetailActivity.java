/*
 * Shows the detail of one medicine. The id and name come from the launching intent on first
 * creation or from the saved state after recreation. The name becomes the header title, and the id
 * goes to a DetailFragment placed in the list container.
 */
package com.lanrelor.basichosptial.medicine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.healthpedia.DetailFragment;

public class MedicineDetailActivity extends BaseFragmentActivity {
    /**
     * These keys name both the intent extras and the saved-state entries, and MedicineListActivity
     * puts the same literal strings into its intent.
     */
    private static final String CLASS_ID = "class_id";
    private static final String CLASS_NAME = "class_name";
    long id;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        init(savedInstanceState);
        initUI();

        // Runs after init so the title uses the name read from the intent or the restored state.
        new HeaderView(this).setTitle(name);
    }

    private void init(Bundle savedInstanceState){
        if (savedInstanceState == null) {
            // A missing class_id extra gives 0.
            id = getIntent().getLongExtra(CLASS_ID, 0);
            name = getIntent().getStringExtra(CLASS_NAME);
        } else {
            // Bundles restores its fields first, and the explicit reads that follow then set id
            // and name from the same bundle.
            Bundles.restoreInstanceState(this, savedInstanceState);
            id = savedInstanceState.getLong(CLASS_ID, 0);
            name = savedInstanceState.getString(CLASS_NAME);
        }
    }

    private void initUI(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add keeps a single detail fragment in list_container each time
        // onCreate runs, including after recreation.
        DetailFragment fragment = DetailFragment.newInstance(this.id, 1);
        transaction.replace(R.id.list_container, fragment);
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        // Saved under the same keys that init reads back when the activity is recreated.
        outState.putLong(CLASS_ID, id);
        outState.putString(CLASS_NAME, name);
    }
}
