/*
 * Shows the detail of one assay item. The item is named by the class_id and class_name extras,
 * DetailFragment for that id goes into the list container, and the header is titled with the name.
 * init has to run before initUI and before the header is set, because both read id and name, which
 * init fills.
 */
package zj.health.patient.activitys.healthpedia.assay;

import android.os.Bundle;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.healthpedia.DetailFragment;

public class AssayDetailActivity extends BaseFragmentActivity {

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
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle(name);
    }

    private void init(Bundle savedInstanceState) {
        // The intent is only read on a fresh start; after recreation the values come back from the
        // saved state, and a missing id is 0.
        if (savedInstanceState == null) {
            id = getIntent().getLongExtra(CLASS_ID, 0);
            name = getIntent().getStringExtra(CLASS_NAME);
        } else {
            // Icepick restores its own annotated fields first; id and name are then read from the
            // same keys that onSaveInstanceState writes.
            Bundles.restoreInstanceState(this, savedInstanceState);
            id = savedInstanceState.getLong(CLASS_ID);
            name = savedInstanceState.getString(CLASS_NAME);
        }
    }

    private void initUI() {
        // replace swaps out any fragment already in the container, including one the fragment
        // manager restored after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, DetailFragment.newInstance(id, 3)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putLong(CLASS_ID, id);
        outState.putString(CLASS_NAME, name);

    }
}
