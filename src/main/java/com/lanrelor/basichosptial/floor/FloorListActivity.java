/*
 * Lists the floor entries of one hospital area in a sticky-header list. onCreate restores state,
 * sets the layout and starts a HospitalFloorListTask for the hospital and area ids from the launch
 * extras. onLoadFinish then appends the returned models to datas and rebuilds the adapter, or
 * reaches the empty view when nothing arrives. A second source, parse, builds entries from JSON
 * string resources chosen by the area id.
 */
package com.lanrelor.basichosptial.floor;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.basichosptial.adapter.FloorListAdapter;
import com.lanrelor.basichosptial.floor.task.HospitalFloorListTask;
import com.lanrelor.basichosptial.model.ListItemFloorModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public class FloorListActivity extends BaseLoadViewActivity<ArrayList<ListItemFloorModel>> {
    private FloorListAdapter adapter;
    @InjectView(R.id.list_view)
    StickyListHeadersListView listview;
    @InjectView(R.id.emptyview)
    TextView empty;
    @InjectExtra(value = "name")
    String name;
    @InjectExtra(value = "id")
    int id;
    @InjectExtra(value = "hospital_id")
    int hospital_id;
    private ArrayList<ListItemFloorModel> datas;

    /**
     * String resources indexed by area id: id 0 maps to floor_1, and id 9 maps to floor_10.
     */
    private static int[] xmls = new int[10];

    static {
        xmls[0] = R.string.floor_1;
        xmls[1] = R.string.floor_2;
        xmls[2] = R.string.floor_3;
        xmls[3] = R.string.floor_4;
        xmls[4] = R.string.floor_5;
        xmls[5] = R.string.floor_6;
        xmls[6] = R.string.floor_7;
        xmls[7] = R.string.floor_8;
        xmls[8] = R.string.floor_9;
        xmls[9] = R.string.floor_10;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_register_doctor);
        BK.inject(this);
        // initData reads name, hospital_id and the empty view, so it runs last in onCreate.
        initData();
    }

    private void initData() {
        // datas exists before the request starts, so onLoadFinish always has a list to append to.
        datas = new ArrayList<ListItemFloorModel>();
        new HeaderView(this).setTitle(name);
        empty.setText(R.string.list_no_data);

        // setParams takes hospital_id first, then the area id.
        new HospitalFloorListTask(this, this).setParams(hospital_id, id).requestIndex();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    private void parse() {
        // Ids of 10 or more return here without setting any adapter.
        if (id >= xmls.length) return;

        String liststr = getString(xmls[id]);
        try {
            // Each element must itself be a JSON array. optJSONArray gives null for any other
            // element, and that null goes to the model. Malformed text is printed, and the adapter
            // is still set with whatever was added.
            JSONArray list = new JSONArray(liststr);
            for (int i = 0, len = list.length(); i < len; i++) {
                datas.add(new ListItemFloorModel(list.optJSONArray(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new FloorListAdapter(this, datas);
        listview.setAdapter(adapter);
    }

    @Override
    protected int loadResId() {
        // Loading and content view ids handed to the base class.
        return R.id.register_doctor_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.list_view;
    }

    @Override
    public void onLoadFinish(ArrayList<ListItemFloorModel> t) {
        // An empty result only calls ViewUtils.setGone on the empty view. datas and the current
        // adapter are left unchanged.
        if (t.size() < 1) {
            ViewUtils.setGone(empty, false);
        } else {
            // Results accumulate in datas, and a fresh adapter is built over the whole list each
            // time.
            datas.addAll(t);
            adapter = new FloorListAdapter(this, datas);
            listview.setAdapter(adapter);
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }
}
