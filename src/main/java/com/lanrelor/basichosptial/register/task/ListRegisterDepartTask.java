/*
 * Fetches the booking departments and hands them to the department list fragment. The constructor
 * builds the request and names its API. requestIndex sends it, and the request calls back into
 * parse and then result on this same object. result casts the target and passes the parsed list
 * on. requestNext does nothing and hasMore is always false, so a pager driving this listener never
 * asks for a second load.
 */
package com.lanrelor.basichosptial.register.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.ListItemRegisterDepartModel;
import com.lanrelor.basichosptial.register.DepartListFragment;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Loads every booking department in one request; the list is searched locally, so there is no
 * paging. Results go to a DepartListFragment target.
 */
public class ListRegisterDepartTask extends RequestCallBackAdapter<ArrayList<ListItemRegisterDepartModel>> implements ListPagerRequestListener {

    /**
     * Built once in the constructor with this object as its callback, so each requestIndex call
     * sends the same request again.
     */
    private AppHttpRequest<ArrayList<ListItemRegisterDepartModel>> appHttpPageRequest;

    public ListRegisterDepartTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<ListItemRegisterDepartModel>>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.register.dept.list");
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
    public void result(ArrayList<ListItemRegisterDepartModel> t) {
        // The target given to the constructor must be a DepartListFragment; any other object makes
        // this cast throw ClassCastException.
        DepartListFragment f = (DepartListFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemRegisterDepartModel> parse(JSONObject obj) throws AppPaserException {
        // A new list is made for every reply, so rows from two requests never mix.
        ArrayList<ListItemRegisterDepartModel> datas = new ArrayList<ListItemRegisterDepartModel>();
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemRegisterDepartModel.class);
        return datas;
    }
}
