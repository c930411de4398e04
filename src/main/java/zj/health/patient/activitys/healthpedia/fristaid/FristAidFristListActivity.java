/*
 * Shows the top level of first-aid categories and opens the second level for a chosen one. It
 * places a FristAidFragment built with the arguments 1 and 0 in the list container. While resumed
 * it is registered on the shared Otto bus, so a FristAidEvent posted there starts
 * FristAidSecondListActivity with the event's id and name.
 */
package zj.health.patient.activitys.healthpedia.fristaid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.FristAidEvent;

/**
 * 急救一级列表
 */
public class FristAidFristListActivity
        extends BaseFragmentActivity {

    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_list_fragment);
        headerView = new HeaderView(this);
        headerView.setTitle(R.string.disease_frist_aid_title);
        Fragment newFragment = FristAidFragment.newInstance(1, 0);
        // Added with isBack false, so Back leaves the activity rather than emptying the container.
        replace(newFragment, false);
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
        // Registration lasts from onResume to onPause, so events posted while another screen is in
        // front are not delivered here.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(FristAidEvent event){
        Intent intent = new Intent(FristAidFristListActivity.this, FristAidSecondListActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }
}
