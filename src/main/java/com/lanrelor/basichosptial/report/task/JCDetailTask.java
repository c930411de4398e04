/*
 * Fetches one examination report with a single request and turns the response's "obj" section into
 * four labelled rows for a ReportJCDetailActivity. A caller picks one setClass overload to add
 * query parameters, then calls requestIndex. The response reaches parse, and whatever parse
 * returns is then passed to result, which hands it to the activity's onLoadFinish. parse also
 * pushes the report number to the same activity before the rows are delivered, so the target given
 * to the constructor must be a ReportJCDetailActivity. Paging is not used: requestNext does
 * nothing and hasMore is always false.
 */
package com.lanrelor.basichosptial.report.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.basichosptial.report.ReportJCDetailActivity;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class JCDetailTask extends RequestCallBackAdapter<ArrayList<KeyValueModel>> implements ListPagerRequestListener {

    /**
     * Non-paged request that has this task as its callback; every parameter added by the setClass
     * overloads accumulates on it until requestIndex sends it.
     */
    private AppHttpRequest<ArrayList<KeyValueModel>> appHttpPageRequest;

    public JCDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.examination.report.zyyy");
    }

    /**
     * Every overload adds to the same request, so calling more than one sends all of their
     * parameters together.
     */
    public JCDetailTask setClass(long id){
        appHttpPageRequest.add("id",id);
        return this;
    }

    public JCDetailTask setClass(int hospital_id,String name,String bar_code){
        appHttpPageRequest.add("hospital_id",hospital_id);
        appHttpPageRequest.add("name",name);
        appHttpPageRequest.add("barcode",bar_code);
        return this;
    }

    public JCDetailTask setClass(String id,String exam_no,String exam_class,String exam_sub_class){
        appHttpPageRequest.add("exam_no", exam_no);
        appHttpPageRequest.add("exam_class", exam_class);
        appHttpPageRequest.add("exam_sub_class", exam_sub_class);
        appHttpPageRequest.add("patient_id", id);
        return this;
    }

    @Override
    public int getSuccess() {
        return 0;
    }

    @Override
    public int getError() {
        return -1;
    }

    @Override
    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public void requestNext() {
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(ArrayList<KeyValueModel> t) {
        ReportJCDetailActivity f = (ReportJCDetailActivity) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<KeyValueModel> parse(JSONObject obj) throws AppPaserException {
        // The "obj" object supplies each row value, while report_no is read from the top level of
        // the response; optJSONObject yields null when "obj" is absent.
        JSONObject result = obj.optJSONObject("obj");
        ReportJCDetailActivity f = (ReportJCDetailActivity) this.getTarget();
        f.setReportNo(obj.optString("report_no"));
        // Rows are added in a fixed order: item name, check date, the "result" field under the
        // impression label, then the "conclusion" field under the description label, all with type
        // 1.
        ArrayList<KeyValueModel> datas = new ArrayList<KeyValueModel>();
        KeyValueModel model = new KeyValueModel();
        model.key(R.string.report_jc_name_1);
        model.value(result, "item_name");
        model.type = 1;
        datas.add(model);
        KeyValueModel model1 = new KeyValueModel();
        model1.key(R.string.report_jc_time_1);
        model1.value(result, "check_date");
        model1.type = 1;
        datas.add(model1);
        KeyValueModel model2 = new KeyValueModel();
        model2.key(R.string.report_jc_impression);
        model2.value(result, "result");
        model2.type = 1;
        datas.add(model2);
        KeyValueModel model3 = new KeyValueModel();
        model3.type = 1;
        model3.key(R.string.report_jc_description);
        model3.value(result, "conclusion");
        datas.add(model3);
        return datas;
    }
}
