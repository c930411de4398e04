/*
 * Shows detail content for one item, chosen by a long id and titled with a name. id and name come
 * from the "class_id" and "class_name" intent extras on first launch, or from saved state after
 * recreation. They are saved again in onSaveInstanceState, and a DetailFragment built from the id
 * fills the list container.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.os.Bundle;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.healthpedia.DetailFragment;

public class VaccineDetailActivity extends BaseFragmentActivity {

    private static final String CLASS_ID = "class_id";
    private static final String CLASS_NAME = "class_name";

    /**
     * Defaults to 0 when neither the intent nor the saved state holds the key.
     */
    long id;

    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        // Must run before initUI and the header, since both read id and name.
        init(savedInstanceState);
        initUI();
        new HeaderView(this).setTitle(name);
    }

    private void init(Bundle savedInstanceState) {
        // First launch reads id and name from the intent; after recreation they come from the saved state.
        if (savedInstanceState == null) {
            id = getIntent().getLongExtra("class_id", 0);
            name = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            id = savedInstanceState.getLong(CLASS_ID, 0);
            name = savedInstanceState.getString(CLASS_NAME);
        }
    }


    private void initUI(){
        // Runs on every onCreate, including after recreation, so a freshly built fragment replaces
        // whatever was in list_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, DetailFragment.newInstance(id, 4)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick state is written first, then the two keys explicitly. Restore in init reads them
        // in the same two steps.
        Bundles.saveInstanceState(this, outState);
        outState.putLong(CLASS_ID, id);
        outState.putString(CLASS_NAME, name);
    }
}
