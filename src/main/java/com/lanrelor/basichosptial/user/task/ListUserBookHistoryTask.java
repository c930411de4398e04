/*
 * Loads the user's booking history in pages for UserBookHistoryFragment. requestIndex starts the
 * list with requestInit, and requestNext asks the same AppHttpPageRequest for the following page
 * through request. hasMore returns the request's isEnd value. parse turns each reply's "list"
 * array into models, and result hands that page to the fragment's onLoadFinish.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.ListItemUserBookHistoryModel;
import com.lanrelor.basichosptial.user.UserBookHistoryFragment;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Paged list of the user's bookings. Results go to a UserBookHistoryFragment target.
 */
public class ListUserBookHistoryTask extends RequestCallBackAdapter<ArrayList<ListItemUserBookHistoryModel>> implements ListPagerRequestListener {

    /**
     * Shared by requestIndex and requestNext, so the first page and later pages all go through
     * this one object.
     */
    private AppHttpPageRequest<ArrayList<ListItemUserBookHistoryModel>> appHttpPageRequest;

    public ListUserBookHistoryTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemUserBookHistoryModel>>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.user.book.history.list");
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
        return appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ListItemUserBookHistoryModel> t) {
        // The target must be the UserBookHistoryFragment that built this task; another type makes
        // the cast throw.
        UserBookHistoryFragment f = (UserBookHistoryFragment) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemUserBookHistoryModel> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        // Built fresh per reply, so each page is delivered on its own and not added to earlier
        // ones.
        ArrayList<ListItemUserBookHistoryModel> datas = new ArrayList<ListItemUserBookHistoryModel>();
        ParseUtil.parseList(datas, list, ListItemUserBookHistoryModel.class);
        return datas;
    }
}
