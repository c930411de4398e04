/*
 * Second level of the assay category list. It reads the chosen category's id and name from the
 * intent or from saved state, titles the header with the name, and shows AssayListFragment built
 * from 2 and that id. Taps in the list arrive as AssayEvents on the Otto bus while the screen is
 * resumed, and each opens AssayThridListActivity for the tapped category.
 */
package zj.health.patient.activitys.healthpedia.assay;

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
import zj.health.patient.event.AssayEvent;

public class AssaySecondListActivity extends BaseFragmentActivity {
    long class_id;
    String class_name;
    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        init(savedInstanceState);
        headerView = new HeaderView(this);
        headerView.setTitle(class_name);
        Fragment newFragment = AssayListFragment.newInstance(2, class_id);
        // Passing false keeps the fragment off the back stack, so Back leaves the activity instead
        // of emptying the container.
        replace(newFragment, false);

    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A missing extra gives class_id 0 and class_name null.
            class_id = getIntent().getLongExtra("class_id", 0);
            class_name = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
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

    /**
     * replace swaps whatever fragment is in list_container, including one restored after
     * recreation; isBack decides whether Back can undo the swap.
     */
    private void replace(Fragment f, boolean isBack) {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.replace(R.id.list_container, f);
        if (isBack)
            ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is registered only while resumed, so it reacts only to AssayEvents posted
        // while it is in front.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(AssayEvent event) {
        // The next screen reads the same class_id and class_name keys.
        Intent intent = new Intent(this, AssayThridListActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }
}
