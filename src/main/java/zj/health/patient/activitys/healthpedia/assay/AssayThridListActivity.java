/*
 * Third level of the assay category list. It reads the category id and name from the intent or
 * from saved state, titles the header with the name, and shows AssayListFragment built from 3 and
 * that id. While the screen is resumed, an AssayEvent from the Otto bus opens AssayDetailActivity
 * for the tapped item instead of a further list level.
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

public class AssayThridListActivity extends BaseFragmentActivity {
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
        Fragment newFragment = AssayListFragment.newInstance(3, class_id);
        // With false the swap is not added to the back stack, so Back closes this screen directly.
        replace(newFragment, false);

    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Without the extras, class_id defaults to 0 and class_name is null, and that null
            // becomes the header title.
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
     * The fragment in list_container is replaced, and the change goes on the back stack only when
     * isBack is true.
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
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here mirrors the register call in onResume, so a paused screen starts
        // nothing.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(AssayEvent event) {
        // AssayDetailActivity takes class_id as the id for its DetailFragment and class_name as
        // its title.
        Intent intent = new Intent(this, AssayDetailActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }
}
