/*
 * Loads a paged list of examination items for a ReportJCFragment, filtered by the patient id that
 * setClass adds. requestIndex starts paging via requestInit, and requestNext asks for the next
 * page. parse turns each response's "list" array into ListItemJCModel objects, and result hands
 * them to the fragment's onLoadFinish.
 */
package com.lanrelor.basichosptial.report.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.ListItemJCModel;
import com.lanrelor.basichosptial.report.ReportJCFragment;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

public class ListReportJCTask extends RequestCallBackAdapter<ArrayList<ListItemJCModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemJCModel>> appHttpPageRequest;

    public ListReportJCTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemJCModel>>(activity, this);
        appHttpPageRequest.setApiName("api.cz.inspect.list");
    }
    /**
     * Call before requestIndex so patient_id is part of the request; it returns this so the call
     * can be chained.
     */
    public ListReportJCTask setClass(String id){
        appHttpPageRequest.add("patient_id",id);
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
    public void result(ArrayList<ListItemJCModel> t) {
        // The target given to the constructor must be a ReportJCFragment, or this cast throws
        // ClassCastException.
        ReportJCFragment f = (ReportJCFragment) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemJCModel> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemJCModel> datas = new ArrayList<ListItemJCModel>();
        ParseUtil.parseList(datas, list, ListItemJCModel.class);
        return datas;
    }
}
