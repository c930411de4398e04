/*
 * Loads the user's letters in pages for UserLetterFragment. requestIndex calls requestInit on the
 * AppHttpPageRequest to begin the list, and requestNext calls request on that same object for
 * further pages. hasMore returns its isEnd value. Each reply's "list" array is parsed into
 * ListItemUserLetterModel rows, and result passes the page to the fragment.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.user.UserLetterFragment;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.ListItemUserLetterModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Paged list of the user's letters (replies to feedback). Results go to a UserLetterFragment target.
 */
public class ListUserLetterTask extends RequestCallBackAdapter<ArrayList<ListItemUserLetterModel>> implements ListPagerRequestListener {

    /**
     * The only request this task sends; the first load and every later page go through it.
     */
    private AppHttpPageRequest<ArrayList<ListItemUserLetterModel>> appHttpPageRequest;

    public ListUserLetterTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemUserLetterModel>>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.feedback.list");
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
    public void result(ArrayList<ListItemUserLetterModel> t) {
        // Casting fails with ClassCastException unless the target is a UserLetterFragment.
        UserLetterFragment f = (UserLetterFragment) this.getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemUserLetterModel> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        // Each reply gets its own list, so one page's rows never carry into the next.
        ArrayList<ListItemUserLetterModel> datas = new ArrayList<ListItemUserLetterModel>();
        ParseUtil.parseList(datas, list, ListItemUserLetterModel.class);
        return datas;
    }
}
