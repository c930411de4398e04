/*
 * Fetches one assay report and feeds a ReportJYDetailActivity target in two steps. parse first
 * hands the header rows and report number to setAssayreport, then builds a JYDetailModel whose
 * body depends on the response's "type" field; result later passes that model to onLoadFinish.
 * Callers choose one setClass overload to add parameters and then call requestIndex. The request
 * is sent once without paging, so requestNext does nothing and hasMore is always false.
 */
package com.lanrelor.basichosptial.report.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.JYDetailModel;
import com.lanrelor.basichosptial.model.JYItemModel;
import com.lanrelor.basichosptial.model.JYItemModel2;
import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.basichosptial.report.ReportJYDetailActivity;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

public class JYDetailTask extends RequestCallBackAdapter<JYDetailModel> implements ListPagerRequestListener {

    /**
     * Single non-paged request shared by every setClass overload and sent by requestIndex.
     */
    private AppHttpRequest<JYDetailModel> appHttpPageRequest;

    public JYDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.assay.report.zyyy");
    }

    public JYDetailTask setClass(int hospital_id,String name,String bar_code){
        appHttpPageRequest.add("hospital_id",hospital_id);
        appHttpPageRequest.add("name",name);
        appHttpPageRequest.add("barcode",bar_code);
        return this;
    }

    public JYDetailTask setClass(long id){
        appHttpPageRequest.add("id",id);
        return this;
    }

    /**
     * The parameters are added in a different order than the arguments arrive, with lab_no last,
     * so match arguments by name rather than position.
     */
    public JYDetailTask setClass(String lab_no,String test_no,String specimen,String notes_for_spcm,String requested_date_time) {
        appHttpPageRequest.add("test_no", test_no);
        appHttpPageRequest.add("specimen", specimen);
        appHttpPageRequest.add("notes_for_spcm", notes_for_spcm);
        appHttpPageRequest.add("requested_date_time", requested_date_time);
        appHttpPageRequest.add("lab_no", lab_no);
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
    public void result(JYDetailModel t) {
        ReportJYDetailActivity f = (ReportJYDetailActivity) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public JYDetailModel parse(JSONObject obj) throws AppPaserException {
        JYDetailModel jyDetailModel = new JYDetailModel();
        // The header goes to the activity during parsing, before result delivers the body, so the
        // activity receives setAssayreport before onLoadFinish.
        getAssayreport(obj);
        getAssayreportDetail(jyDetailModel, obj);
        return jyDetailModel;
    }

    private void getAssayreportDetail(JYDetailModel jyDetailModel, JSONObject obj) {
        // "type" must hold a numeric string, because Integer.valueOf throws NumberFormatException
        // on the empty string that optString returns for a missing field.
        int type=Integer.valueOf(obj.optString("type"));
        jyDetailModel.type = type;
        // Type 1 keeps a plain text result, type 2 a flat list of JYItemModel, and any other
        // number, such as 3, a list of grouped entries.
        if (type== 1) {
            jyDetailModel.result = obj.optString("result");
        } else if (type==2) {
            JSONArray list = obj.optJSONArray("assay_report_detail");
            jyDetailModel.assay_report_detail = ParseUtil.parseList(null, list, JYItemModel.class);
        }else {
            // Each element of assay_report_detail2 becomes one JYItemModel2 holding its own result
            // string and its "arr" array parsed into JYItemModel2Arr items. The array must be
            // present, because its length is read without a null check.
            ArrayList<JYItemModel2> jyList2 = new ArrayList<JYItemModel2>();
            JSONArray list = obj.optJSONArray("assay_report_detail2");
            for (int i = 0; i < list.length(); i++) {
                JYItemModel2 model2 = new JYItemModel2();
                JSONObject itemOb = list.optJSONObject(i);
                JSONArray itemArr = itemOb.optJSONArray("arr");
                model2.result=itemOb.optString("result");
                model2.arr = ParseUtil.parseList(null, itemArr, JYItemModel2.JYItemModel2Arr.class);
                jyList2.add(model2);
            }
            jyDetailModel.assay_report_detail2=jyList2;
        }
    }

    private void getAssayreport(JSONObject obj) {
        // assay_report must be present, since its fields are read without a null check; report_no
        // comes from the top level of the response, not from inside assay_report.
        JSONObject assayreport = obj.optJSONObject("assay_report");
        String report_no = obj.optString("report_no");
        // Three header rows are built in order: sample type, test name and entry time.
        ArrayList<KeyValueModel> items = new ArrayList<KeyValueModel>();
        KeyValueModel item = new KeyValueModel();
        item.key(R.string.report_jy_samplename);
        item.value = assayreport.optString("sample_type");
        items.add(item);
        KeyValueModel item1 = new KeyValueModel();
        item1.key(R.string.report_jy_sampleitem);
        item1.value = assayreport.optString("test_name");
        items.add(item1);
        KeyValueModel item2 = new KeyValueModel();
        item2.key(R.string.report_jy_time);
        item2.value = assayreport.optString("entry_time");
        items.add(item2);
        ReportJYDetailActivity f = (ReportJYDetailActivity) this.getTarget();
        f.setAssayreport(report_no, items);
    }
}
