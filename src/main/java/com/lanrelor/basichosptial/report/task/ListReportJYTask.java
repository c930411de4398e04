/*
 * Loads a paged list of lab result items for a ReportJYFragment, filtered by the value that
 * setClass adds. requestIndex starts paging via requestInit, and requestNext asks for the next
 * page. parse turns each response's "list" array into ListItemJYModel objects, and result passes
 * them to the fragment's onLoadFinish.
 */
package com.lanrelor.basichosptial.report.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.ListItemJYModel;
import com.lanrelor.basichosptial.report.ReportJYFragment;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

public class ListReportJYTask extends RequestCallBackAdapter<ArrayList<ListItemJYModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemJYModel>> appHttpPageRequest;

    public ListReportJYTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemJYModel>>(activity, this);
        appHttpPageRequest.setApiName("api.cz.examine.list");
    }

    /**
     * The argument is sent under the key lab_no. Call this before requestIndex; it returns this
     * for chaining.
     */
    public ListReportJYTask setClass(String id){
        appHttpPageRequest.add("lab_no",id);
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
    public void result(ArrayList<ListItemJYModel> t) {
        // The target given to the constructor must be a ReportJYFragment, or this cast throws
        // ClassCastException.
        ReportJYFragment f = (ReportJYFragment) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemJYModel> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");

        ArrayList<ListItemJYModel> datas = new ArrayList<ListItemJYModel>();
        ParseUtil.parseList(datas, list, ListItemJYModel.class);
        return datas;
    }
}
