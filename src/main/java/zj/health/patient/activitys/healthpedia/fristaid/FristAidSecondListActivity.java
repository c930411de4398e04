/*
 * Shows the second level of first-aid entries for one category and opens an entry's detail. The
 * category id and title come from the launching intent or from saved state. The title goes into
 * the header, and a FristAidFragment built with 2 and that id fills the list container. While
 * resumed the activity listens on the shared Otto bus. Each FristAidEvent then starts
 * FristAidDetailActivity with the event's id and name, under the same class_id and class_name keys
 * this activity reads.
 */
package zj.health.patient.activitys.healthpedia.fristaid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.FristAidEvent;

/**
 * 急救二级列表
 */
public class FristAidSecondListActivity
        extends BaseFragmentActivity {

    private HeaderView headerView;

    /**
     * Set by init before the header and fragment are built, and written back in
     * onSaveInstanceState.
     */
    long class_id;
    String class_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_list_fragment);
        init(savedInstanceState);
        headerView = new HeaderView(this);
        headerView.setTitle(class_name);
        Fragment newFragment = FristAidFragment.newInstance(2, class_id);
        // isBack false keeps this first fragment off the back stack, so Back returns to the
        // previous activity.
        replace(newFragment, false);
    }

    private void init(Bundle savedInstanceState){
        if(savedInstanceState == null){
            // Defaults to 0 when the extra is absent, and the fragment is then built with id 0.
            class_id = getIntent().getLongExtra("class_id", 0);
            class_name = getIntent().getStringExtra("class_name");
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
            // getLong returns 0 for a missing key, which matches the intent default above.
            class_id = savedInstanceState.getLong("class_id");
            class_name = savedInstanceState.getString("class_name");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putLong("class_id", class_id);
        outState.putString("class_name", class_name);
    }

    private void replace(Fragment f, boolean isBack){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.list_container, f);
        if(isBack)
            ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first-level activity also subscribes to FristAidEvent. Each activity unregisters in
        // onPause, so only the resumed one handles the event and a tap here does not also open a
        // second-level screen.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(FristAidEvent event){
        // Passes the event's id and name on under the keys that FristAidDetailActivity reads in
        // its init.
        Intent intent = new Intent(FristAidSecondListActivity.this, FristAidDetailActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }
}
