/*
 * Fetches the call-number list for one queue type. The constructor fixes the API name, setClass
 * adds the type parameter, and requestIndex sends the request. parse turns the "list" array into
 * models, and result passes them to the target fragment. The whole list comes in one response, so
 * paging does nothing. setClass must be called before requestIndex, or the request goes out
 * without a type.
 */
package com.lanrelor.basichosptial.call.task;

import android.app.Activity;

import com.lanrelor.basichosptial.call.CallNumberListFragment;
import com.lanrelor.basichosptial.model.ListItemCallNumberModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Loads the current call numbers of one queue type in one request. Results go to a
 * CallNumberListFragment target.
 */
public class ListCallNumberTask extends RequestCallBackAdapter<ArrayList<ListItemCallNumberModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<ListItemCallNumberModel>> appHttpPageRequest;

    public ListCallNumberTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<ListItemCallNumberModel>>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.queue.call.list");
    }

    /**
     * The type is the tab index of the call-number pages.
     */
    public ListCallNumberTask setClass(int type) {
        // Called once per task with the page index, for example 1 for the second tab.
        appHttpPageRequest.add("type", type);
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

    /**
     * Left empty because hasMore is always false and requestIndex brings the whole list.
     */
    @Override
    public void requestNext() {
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(ArrayList<ListItemCallNumberModel> t) {
        // The target given to the constructor must be a CallNumberListFragment, or this cast
        // throws.
        CallNumberListFragment f = (CallNumberListFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemCallNumberModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ListItemCallNumberModel> datas = new ArrayList<ListItemCallNumberModel>();
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemCallNumberModel.class);
        return datas;
    }
}
