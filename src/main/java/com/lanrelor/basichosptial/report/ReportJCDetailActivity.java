/*
 * Shows one report as a key-value list and lets the user save it or delete it. task_type picks the
 * mode: 0 loads the detail by hospital_id, name and bar_code and saves it with report_no, while
 * any other value loads a saved record by id and deletes it. The fields come from the intent on
 * first start and from the saved bundle after that. Load results arrive in onLoadFinish.
 * setReportNo supplies the number that saving sends, and onLoadDelFinish sets result code 1001 and
 * closes the screen.
 */
package com.lanrelor.basichosptial.report;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.adapter.DetailKeyValueAdapter;
import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.basichosptial.report.task.JCDetailTask;
import com.lanrelor.basichosptial.report.task.ReportDelTask;
import com.lanrelor.basichosptial.report.task.ReportSaveTask;
import com.lanrelor.basichosptial.user.task.ReportSaveDetailTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.ViewUtils;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;

public class ReportJCDetailActivity extends
        BaseLoadViewActivity<ArrayList<KeyValueModel>> {

    @InjectView(R.id.list_view)
    ListView listview;
    @InjectView(R.id.header_title)
    TextView header_title;
    @InjectView(R.id.header_right_small)
    Button right_btn;
    @InjectView(R.id.submit)
    Button submit;

    /**
     * These are the mode and request keys; all of them except report_no are written to and read
     * back from the saved bundle.
     */
    String bar_code;
    long id;
    int task_type;
    String report_no;
    String name;
    int hospital_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_jc_detail);
        BK.inject(this);
        // init runs before the task choice below, because task_type and the request keys must
        // already be set.
        init(savedInstanceState);
        initUI();
        if (task_type == 0) {
            submit.setText(R.string.report_save);
            new JCDetailTask(this, this).setClass(hospital_id, name, bar_code)
                    .requestIndex();
        } else {
            submit.setText(R.string.report_del);
            new ReportSaveDetailTask(this, this, 1).setClass(id)
            .requestIndex();
        }
    }

    private void init(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so values come from the intent; missing extras give 0
        // or null.
        if (savedInstanceState == null) {
            Intent i = getIntent();
            hospital_id = i.getIntExtra("hospital_id", 0);
            task_type = i.getIntExtra("task_type", 0);
            id = i.getLongExtra("id", 0L);
            bar_code = i.getStringExtra("bar_code");
            name = i.getStringExtra("name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            bar_code = savedInstanceState.getString("bar_code");
            id = savedInstanceState.getLong("id");
            task_type = savedInstanceState.getInt("task_type");
            name = savedInstanceState.getString("name");
            hospital_id = savedInstanceState.getInt("hospital_id");
        }
    }

    private void initUI() {
        header_title.setText(R.string.report_jcd_detail);
    }

    @OnClick(R.id.header_left_small)
    void back() {
        finish();
    }

    /**
     * The header button and the submit button run the same branch: type 0 saves with "1" as the
     * first argument, and any other type deletes by id.
     */
    @OnClick(R.id.header_right_small)
    void saveReport() {
        if (task_type == 0) {
            new ReportSaveTask(this, this).setClass("1", hospital_id,
                    report_no).requestIndex();
        } else {
            new ReportDelTask(this, this).setClass(id).requestIndex();
        }
    }

    @OnClick(R.id.submit)
    void submit() {
        if (task_type == 0) {
            new ReportSaveTask(this, this).setClass("1", hospital_id,
                    report_no).requestIndex();
        } else {
            new ReportDelTask(this, this).setClass(id).requestIndex();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putString("bar_code", bar_code);
        outState.putLong("id", id);
        outState.putInt("task_type", task_type);
        outState.putString("name", name);
        outState.putInt("hospital_id", hospital_id);
    }

    @Override
    protected int loadResId() {
        return R.id.listview_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.list_view;
    }

    /**
     * Passes false to setGone for the submit button only once data has loaded, then binds the
     * list.
     */
    @Override
    public void onLoadFinish(ArrayList<KeyValueModel> t) {
        ViewUtils.setGone(submit, false);
        listview.setAdapter(new DetailKeyValueAdapter(this, t));
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Builds the same task that onCreate started, so a refresh repeats the first load for the
        // current mode.
        return task_type == 0 ? new JCDetailTask(this, this).setClass(hospital_id, name, bar_code)
                : new ReportSaveDetailTask(this, this, 1).setClass(id);
    }

    /**
     * report_no is assigned only here; until this is called, a save sends null.
     */
    public void setReportNo(String optString) {
        report_no = optString;
    }

    /**
     * Result code 1001 tells the caller the screen finished after this callback; the argument is
     * not used.
     */
    public void onLoadDelFinish(String t) {
        setResult(1001);
        finish();
    }
}
