/*
 * Loads the user's online consultation history page by page through AppHttpPageRequest, unlike the
 * single-request tasks. requestIndex calls requestInit to start the list, and requestNext calls
 * request for the following page. hasMore reports the request's isEnd value. Each reply's "list"
 * array is parsed into models, and result passes that page to UserAirQuestionHistoryFragment.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.user.UserAirQuestionHistoryFragment;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.ListItemHistoryAirQuestionModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Paged list of the user's online consultations. Results go to a UserAirQuestionHistoryFragment target.
 */
public class ListUserAirQuestionHistoryTask extends RequestCallBackAdapter<ArrayList<ListItemHistoryAirQuestionModel>> implements ListPagerRequestListener {

    /**
     * One request object serves both the first load and every later page, so the same task must be
     * kept for the whole list.
     */
    private AppHttpPageRequest<ArrayList<ListItemHistoryAirQuestionModel>> appHttpPageRequest;

    public ListUserAirQuestionHistoryTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemHistoryAirQuestionModel>>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.kzzs.user.question.list");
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
    public void result(ArrayList<ListItemHistoryAirQuestionModel> t) {
        // Only a UserAirQuestionHistoryFragment works as the target; anything else makes this cast
        // throw.
        UserAirQuestionHistoryFragment f = (UserAirQuestionHistoryFragment) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemHistoryAirQuestionModel> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        // A new list for each reply, holding only that page's rows.
        ArrayList<ListItemHistoryAirQuestionModel> datas = new ArrayList<ListItemHistoryAirQuestionModel>();
        ParseUtil.parseList(datas, list, ListItemHistoryAirQuestionModel.class);
        return datas;
    }
}
