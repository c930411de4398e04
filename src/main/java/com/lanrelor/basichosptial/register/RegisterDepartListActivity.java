/*
 * Hosts DepartListFragment under a header and search box, and turns a department tap into
 * navigation. The fragment is given the search view before it is committed into list_container.
 * The activity listens on the bus only between onResume and onPause, so a RegisterDepartEvent
 * posted in that window opens RegisterOutpatientListActivity with the department's code and name.
 */
package com.lanrelor.basichosptial.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.squareup.otto.Subscribe;
import com.lanrelor.basichosptial.Events;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class RegisterDepartListActivity extends BaseFragmentActivity {
    private HeaderView headerView;
    private CustomSearchView searchView;
    private DepartListFragment f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        headerView = new HeaderView(this);
        headerView.setTitle(R.string.disease_detail_class_name);

        searchView = new CustomSearchView(this);
        searchView.setGoneButton(true).setHint(R.string.register_search_depart);

        // setSearchView has to come before replace so that the fragment's adapter can pick up the
        // search filter.
        f = DepartListFragment.newInstance();
        f.setSearchView(searchView);
        replace(f, false);

    }

    /**
     * With isBack false the transaction adds no back-stack entry, so Back leaves the activity
     * instead of popping the fragment.
     */
    private void replace(DepartListFragment f, boolean isBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.list_container, f);
        if (isBack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so events posted while the activity is paused are not
        // delivered here.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemClick(Events.RegisterDepartEvent event) {
        Intent intent = new Intent(this, RegisterOutpatientListActivity.class);
        // These extra keys match the DEPT_CODE and DEPT_NAME keys that
        // RegisterOutpatientListActivity reads.
        intent.putExtra("dept_code", event.dept_code);
        intent.putExtra("dept_name", event.dept_name);
        startActivity(intent);
    }

}
