/*
 * Loads a paged list of hospitals for a ReportMainActivity, merging two arrays from each response
 * into one list. requestIndex starts paging with requestInit, and requestNext asks for the
 * following page. Each page is parsed into ReportHospitalModel objects and handed to the
 * activity's onLoadFinish through result.
 */
package com.lanrelor.basichosptial.report.task;

import android.app.Activity;

import com.lanrelor.basichosptial.report.ReportMainActivity;
import com.lanrelor.basichosptial.report.ReportMainActivity.ReportHospitalModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

public class ListReportHospitalTask extends RequestCallBackAdapter<ArrayList<ReportHospitalModel>> implements ListPagerRequestListener {

    /**
     * Paged request; requestInit and request drive it, and its isEnd flag backs hasMore.
     */
    private AppHttpPageRequest<ArrayList<ReportHospitalModel>> appHttpPageRequest;

    public ListReportHospitalTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.hospital.report.list");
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
        appHttpPageRequest.requestInit();
    }

    @Override
    public void requestNext() {
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        // Forwards the paged request's isEnd flag unchanged.
        return appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ReportHospitalModel> t) {
        ReportMainActivity f = (ReportMainActivity) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ReportHospitalModel> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray returns null for a missing key, so either group may be absent from a
        // response.
        JSONArray list = obj.optJSONArray("list");
        JSONArray list1 = obj.optJSONArray("list1");

        ArrayList<ReportHospitalModel> datas = new ArrayList<ReportHospitalModel>();
        ParseUtil.parseList(datas, list, ReportHospitalModel.class);
        // _id tags each entry with its source array: 0 for "list" and 1 for "list1". The merged
        // list keeps every "list" entry ahead of the "list1" ones, so two and three entries give
        // ids 0,0,1,1,1.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i)._id = 0;
        }
        ArrayList<ReportHospitalModel> datas1 = new ArrayList<ReportHospitalModel>();
        ParseUtil.parseList(datas1, list1, ReportHospitalModel.class);
        for (int i = 0; i < datas1.size(); i++) {
            datas1.get(i)._id = 1;
        }
        datas.addAll(datas1);
        return datas;
    }
}
