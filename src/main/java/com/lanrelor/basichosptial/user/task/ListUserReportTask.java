/*
 * Loads the saved-report list one page at a time through an AppHttpPageRequest and hands each
 * parsed page to the fragment given as target. The pager UI calls requestIndex for the first page
 * and requestNext for later ones. For each reply, AbsAppContextHttpRequest calls parse on the
 * reply's return_params and then result, both on the main thread.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.ListItemUserReportItemModel;
import com.lanrelor.basichosptial.user.UserReportFragment;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Paged list of the user's saved reports. Results go to a UserReportFragment target.
 */
public class ListUserReportTask extends RequestCallBackAdapter<ArrayList<ListItemUserReportItemModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemUserReportItemModel>> appHttpPageRequest;

    public ListUserReportTask(Activity activity, Object target) {
        super(activity, target);
        // The task is its own callback, so the request calls back into parse and result below.
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemUserReportItemModel>>(activity, this);
        appHttpPageRequest.setApiName("api.save.report.record.list");
    }

    @Override
    public int getSuccess() {
        // 0 shows no toast after a successful page.
        return 0;
    }

    @Override
    public int getError() {
        // -1 makes a business error show the server's ret_info text as a toast.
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
        return appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ListItemUserReportItemModel> t) {
        // Throws ClassCastException when the target given to the constructor is not a
        // UserReportFragment.
        UserReportFragment f = (UserReportFragment) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemUserReportItemModel> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray gives null when return_params holds no array under list.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemUserReportItemModel> datas = new ArrayList<ListItemUserReportItemModel>();
        ParseUtil.parseList(datas, list, ListItemUserReportItemModel.class);
        return datas;
    }
}
