/*
 * Search screen for assay categories. It shows the first category list in a fragment, sends any
 * keyword on to AssaySearchActivity, and opens AssaySecondListActivity when an AssayEvent arrives
 * on the Otto bus. It receives those events only between onResume and onPause, while it is
 * registered.
 */
package zj.health.patient.activitys.healthpedia.assay;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.AssayEvent;

public class AssayCategoryActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {
    private CustomSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        new HeaderView(this).setTitle(R.string.assay_categroy_title);
        searchView = new CustomSearchView(this);
        searchView.setEmpty(R.string.assay_search_tip).setOnSearchListener(this).setHint(R.string.assay_search_tip);
        initUI();
    }

    private void initUI() {
        // This screen passes 1 and an id of 0. AssaySecondListActivity and AssayThridListActivity
        // pass 2 and 3 with the tapped category's id.
        AssayListFragment fragment = AssayListFragment.newInstance(1, 0L);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    @Override
    public void search(String keyword) {
        Intent intent = new Intent(this, AssaySearchActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    public boolean verify(String keyword) {
        // Returns true for every keyword, so this screen puts no check of its own on the input.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This call pairs with the register call in onResume, so events reach this screen only
        // while it is resumed.
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(AssayEvent event) {
        Intent intent = new Intent(this, AssaySecondListActivity.class);
        // The class_id and class_name keys are the ones AssaySecondListActivity reads in init.
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }
}
