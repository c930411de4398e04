/*
 * Lists the areas of one hospital and opens FloorListActivity for the tapped area. initUI chooses
 * a polygon XML resource by hospital_id, parses it into PolyArea entries and shows them through an
 * adapter. onItemClick forwards the area's name and id, together with hospital_id, as the extras
 * FloorListActivity requires.
 */
package com.lanrelor.basichosptial.floor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.f2prateek.dart.InjectExtra;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.imagemap.ParseMap;
import com.pelvofen.widget.imagemap.PolyArea;

import java.util.ArrayList;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.adapter.HospitalAreaListAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class HospitalAreaListActivity extends BaseLoadingActivity<String>
        implements AdapterView.OnItemClickListener {

    @InjectView(R.id.list_view)
    ListView list_view;
    @InjectExtra("hospital_name")
    String hospital_name;
    @InjectExtra("hospital_id")
    int hospital_id;

    /**
     * Stays null for a hospital id with no map resource, and the adapter then receives null.
     */
    ArrayList<PolyArea> list1 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_sample_list);
        BK.inject(this);

        new HeaderView(this).setTitle(hospital_name);
        initUI();
    }

    private void initUI() {
        // Only ids 624, 625, 628, 629 and 639 have a map. For example, hospital_id 625 parses
        // floor_hospital_shengzhong, and any other id falls to default.
        switch (hospital_id) {
            case 628:
                list1 = ParseMap.parsePoly(this, R.xml.floor_hospital_shengfubao);
                break;
            case 625:
                list1 = ParseMap.parsePoly(this, R.xml.floor_hospital_shengzhong);
                break;
            case 639:
                list1 = ParseMap.parsePoly(this, R.xml.floor_hospital_xinghua);
                break;
            case 629:
                list1 = ParseMap.parsePoly(this, R.xml.floor_hospital_saoyifu);
                break;
            case 624:
                list1 = ParseMap.parsePoly(this, R.xml.floor_hospital_zheer);
                break;
            default:
                break;
        }
        HospitalAreaListAdapter adapter = new HospitalAreaListAdapter(this, list1);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onLoadFinish(String items) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the list view, so the cast relies on the adapter returning
        // PolyArea entries.
        PolyArea model = (PolyArea) (list_view.getItemAtPosition(position));
        Intent intent = new Intent(this, FloorListActivity.class);
        // These keys must match FloorListActivity's required extras: name, hospital_id and id.
        // Omitting any one makes that screen's injection throw.
        intent.putExtra("name", model.name);
        intent.putExtra("hospital_id", hospital_id);
        intent.putExtra("id", model.id);
        startActivity(intent);

    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

}
