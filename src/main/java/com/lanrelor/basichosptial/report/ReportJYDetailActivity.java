/*
 * Shows one report and lets the user save it or delete it, in the same two modes as
 * ReportJCDetailActivity. task_type 0 loads by hospital_id, name and bar_code and saves, while any
 * other value loads a saved record by id and deletes it. Here the request is sent from initUI,
 * after init has read the fields and BK.inject has run. setAssayreport supplies report_no and the
 * info list, which onLoadFinish shows through initinfo before it switches the result layout on the
 * model's type.
 */
package com.lanrelor.basichosptial.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.adapter.DetailKeyValueAdapter;
import com.lanrelor.basichosptial.adapter.ListJYItem2Adapter;
import com.lanrelor.basichosptial.adapter.ListJYItemAdapter;
import com.lanrelor.basichosptial.model.JYDetailModel;
import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.basichosptial.report.task.JYDetailTask;
import com.lanrelor.basichosptial.report.task.ReportDelTask;
import com.lanrelor.basichosptial.report.task.ReportSaveTask;
import com.lanrelor.basichosptial.user.task.ReportSaveDetailTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.LinearListView;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;

public class ReportJYDetailActivity extends
        BaseLoadViewActivity<JYDetailModel> {

    @InjectView(R.id.tv_1)
    View tv_1;
    @InjectView(R.id.tv_2)
    View tv_2;
    @InjectView(R.id.lay_1)
    View lay_1;
    @InjectView(R.id.lay_2)
    View lay_2;
    @InjectView(R.id.project_result_value)
    TextView project_result;
    @InjectView(R.id.report_report_jy_list_item)
    LinearListView listItem;
    @InjectView(R.id.report_report_jy_info)
    LinearListView infoItem;
    @InjectView(R.id.header_title)
    TextView header_title;
    @InjectView(R.id.header_right_small)
    Button right_btn;
    @InjectView(R.id.submit)
    Button submit;

    /**
     * report_no and assayreport are filled only by setAssayreport and are not written to the saved
     * bundle.
     */
    String report_no;
    ArrayList<KeyValueModel> assayreport;

    String bar_code;
    long id;
    int task_type;
    String name;
    int hospital_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_detail_jy);
        // init must come before initUI, which reads task_type and the request keys to pick the
        // task.
        init(savedInstanceState);
        // initUI reads header_title and submit, the @InjectView fields, so it runs after
        // BK.inject.
        BK.inject(this);
        initUI();
    }

    private void initUI() {
        header_title.setText(R.string.report_jyd_detail);
        if (task_type == 0) {
            submit.setText(R.string.report_save);
            new JYDetailTask(this, this).setClass(hospital_id, name, bar_code)
                    .requestIndex();
        } else {
            submit.setText(R.string.report_del);
            // Passes 0 as the third argument, where ReportJCDetailActivity passes 1;
            // getRefreshTask must pass the same value.
            new ReportSaveDetailTask(this, this, 0).setClass(id)
                    .requestIndex();
        }
    }

    /**
     * Restoring from saved state brings back the fields, so the screen does not depend on
     * the intent again.
     */
    private void init(Bundle savedInstanceState) {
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

    /**
     * Fills the info list only when assayreport has at least one item; a null or empty list leaves
     * infoItem without a new adapter.
     */
    private void initinfo() {
        if (assayreport != null && assayreport.size() > 0)
            infoItem.setAdapter(new DetailKeyValueAdapter(this, assayreport));
    }

    @OnClick(R.id.header_left_small)
    void back() {
        finish();
    }

    /**
     * Both buttons share this branch. Mode 0 saves with "0" as the first argument, where
     * ReportJCDetailActivity uses "1".
     */
    @OnClick(R.id.header_right_small)
    void saveReport() {
        if (task_type == 0) {
            // report_no is null here if setAssayreport has not been called yet.
            new ReportSaveTask(this, this).setClass("0", hospital_id,
                    report_no).requestIndex();
        } else {
            new ReportDelTask(this, this).setClass(id).requestIndex();
        }
    }

    @OnClick(R.id.submit)
    void submit() {
        if (task_type == 0) {
            new ReportSaveTask(this, this).setClass("0", hospital_id,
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
        return R.id.report_jy_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.report_jy_content;
    }

    /**
     * The layout depends on t.type. Type 1 shows tv_1 and lay_1 with a single result text. Type 2
     * shows tv_2 and lay_2 with the detail list. Any other value shows tv_1 and lay_2, with
     * listItem filled from assay_report_detail2.
     */
    @Override
    public void onLoadFinish(JYDetailModel t) {
        // submit gets false before the type switch, so the button is handled the same way for
        // every type.
        ViewUtils.setGone(submit, false);
        // initinfo reads assayreport, so setAssayreport must run before the load finishes for the
        // info list to appear.
        initinfo();
        if (t.type == 1) {
            ViewUtils.setGone(tv_1, false);
            ViewUtils.setGone(tv_2, true);
            ViewUtils.setGone(lay_1, false);
            ViewUtils.setGone(lay_2, true);
            project_result.setText(t.result);
        } else if (t.type == 2) {
            ViewUtils.setGone(tv_1, true);
            ViewUtils.setGone(tv_2, false);
            ViewUtils.setGone(lay_1, true);
            ViewUtils.setGone(lay_2, false);
            // Type 2 lists assay_report_detail, while the fallback branch below uses
            // assay_report_detail2 with a different adapter, so each list must be filled for its
            // own type.
            listItem.setAdapter(new ListJYItemAdapter(this,
                    t.assay_report_detail));
        } else {
            ViewUtils.setGone(tv_1, false);
            ViewUtils.setGone(tv_2, true);
            ViewUtils.setGone(lay_1, true);
            ViewUtils.setGone(lay_2, false);
            listItem.setAdapter(new ListJYItem2Adapter(this,
                    t.assay_report_detail2));
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Matches the task that initUI starts, including the 0 argument, so a refresh reloads the
        // current mode.
        return task_type == 0 ? new JYDetailTask(this, this).setClass(hospital_id, name, bar_code)
                : new ReportSaveDetailTask(this, this, 0).setClass(id);
    }

    /**
     * The parameter shadows the field, which is why this.report_no is needed and the hiding
     * warning is suppressed.
     */
    public void setAssayreport(@SuppressWarnings("hiding") String report_no, ArrayList<KeyValueModel> items) {
        this.report_no = report_no;
        assayreport = items;
    }

    /**
     * Returns result code 1001 and closes the screen; the string argument is not used.
     */
    public void onLoadDelFinish(String t) {
        setResult(1001);
        finish();
    }
}
