/*
 * Loads and lists the schedules of one department, then starts RegisterSubmitActivity for the
 * tapped schedule. The department code and name come from the intent or from saved state, and a
 * ListRegisterSchedulesTask built with them is requested once in onCreate. onLoadFinish installs
 * the adapter and the click listener. The loading and content views are named to the base class by
 * id, and show and dismiss adjust the empty view around each load.
 */
package com.lanrelor.basichosptial.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.adapter.ListItemRegisterScheduleAdapter;
import com.lanrelor.basichosptial.model.ListItemSchedulesModel;
import com.lanrelor.basichosptial.model.RegisterInfoModel;
import com.lanrelor.basichosptial.register.task.ListRegisterSchedulesTask;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public class RegisterOutpatientListActivity extends BaseLoadViewActivity<ArrayList<ListItemSchedulesModel>> implements
        AdapterView.OnItemClickListener {

    /**
     * These keys are shared by the incoming intent extras and the saved-instance bundle, and they
     * match what RegisterDepartListActivity puts in.
     */
    private static final String DEPT_CODE = "dept_code";
    private static final String DEPT_NAME = "dept_name";
    String dept_code, id, dept_name;
    RegisterInfoModel model;

    @InjectView(R.id.emptyview)
    TextView empty;
    @InjectView(R.id.list_view)
    StickyListHeadersListView tree;
    private ListItemRegisterScheduleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_doctor);
        BK.inject(this);
        // init must run before the header and the task, since both read dept_name and dept_code.
        init(savedInstanceState);
        new HeaderView(this).setTitle(dept_name);
        // setParams takes the name first and the code second; getRefreshTask repeats the same
        // order.
        new ListRegisterSchedulesTask(this, this).setParams(dept_name, dept_code).requestIndex();
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            dept_code = getIntent().getStringExtra(DEPT_CODE);
            dept_name = getIntent().getStringExtra(DEPT_NAME);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            dept_code = savedInstanceState.getString(DEPT_CODE);
            dept_name = savedInstanceState.getString(DEPT_NAME);
        }
        // The empty view is attached here, before any adapter exists.
        empty.setText(R.string.register_no_data_1);
        tree.setEmptyView(empty);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putString(DEPT_CODE, dept_code);
        outState.putString(DEPT_NAME, dept_name);
    }

    @Override
    public void show() {
        super.show();
        // Each load starts by passing true to setGone for the empty view.
        ViewUtils.setGone(empty, true);
    }

    @Override
    public void dismiss(Message msg) {
        super.dismiss(msg);
        // Passes true only when an adapter exists and has rows. Before onLoadFinish the adapter is
        // null, so false is passed; after a load with no schedules isEmpty() is true, so false is
        // passed again.
        ViewUtils.setGone(empty, adapter != null && !adapter.isEmpty());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int loadResId() {
        return R.id.register_doctor_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.list_view;
    }

    @Override
    public void onLoadFinish(ArrayList<ListItemSchedulesModel> items) {
        adapter = new ListItemRegisterScheduleAdapter(this, items);
        tree.setAdapter(adapter);
        tree.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        // Copies the schedule into a RegisterInfoModel, renaming order_date to admit_date and
        // dept_code to deprt_code. The model goes out as the "model" extra, so RegisterInfoModel
        // must be Serializable or Parcelable for putExtra to accept it.
        ListItemSchedulesModel item = (ListItemSchedulesModel) tree.getItemAtPosition(position);
        RegisterInfoModel m = new RegisterInfoModel();

        m.schedult_id = item.schedult_id;
        m.admit_date = item.order_date;
        m.deprt_code = item.dept_code;
        m.dept_name = item.dept_name;
        m.doctor_name = item.doctor_name;
        m.doctor_id = item.doctor_id;
        m.doctor_title = item.doctor_title;
        m.fee = item.fee;
        m.queues = item.queues;
        Intent intent = new Intent(this, RegisterSubmitActivity.class);
        intent.putExtra("model", m);
        startActivity(intent);
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Returns a fresh task with the same name and code but does not call requestIndex;
        // starting it is left to the caller.
        return new ListRegisterSchedulesTask(this, this).setParams(dept_name, dept_code);
    }


}
