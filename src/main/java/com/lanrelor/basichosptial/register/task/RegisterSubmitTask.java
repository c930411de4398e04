/*
 * Submits one booking and passes the server's confirmation to RegisterSubmitActivity. The
 * constructor already adds the phone's IP. setClass copies every booking field from a
 * RegisterInfoModel into the same request, and requestIndex sends it. On reply, parse builds the
 * fixed-order array and result hands it to the activity's onLoadFinish. There is no paging:
 * requestNext is empty and hasMore is false.
 */
package com.lanrelor.basichosptial.register.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.RegisterInfoModel;
import com.lanrelor.basichosptial.register.RegisterSubmitActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Utils;

/**
 * Sends a booking. The result holds {seq_code, fee, admit_time, address} in that order and goes to
 * a RegisterSubmitActivity target.
 */
public class RegisterSubmitTask extends RequestCallBackAdapter<String[]> implements ListPagerRequestListener {

    private AppHttpRequest<String[]> appHttpPageRequest;

    public RegisterSubmitTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<String[]>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.register.submit");
        // Added at construction, so the IP is the one read when the task is made, not when it is
        // sent.
        appHttpPageRequest.add("ip", Utils.getPhoneIp());
    }

    /**
     * Must run before requestIndex, because the request only carries what was added before it is
     * sent. Each parameter name matches the model field it reads, except "dept_code", which is
     * taken from m.deprt_code.
     */
    public RegisterSubmitTask setClass(RegisterInfoModel m) {
        appHttpPageRequest.add("schedult_id", m.schedult_id);
        appHttpPageRequest.add("doctor_id", m.doctor_id);
        appHttpPageRequest.add("dept_code", m.deprt_code);
        appHttpPageRequest.add("dept_name", m.dept_name);
        appHttpPageRequest.add("admit_date", m.admit_date);
        appHttpPageRequest.add("admit_range", m.admit_range);
        appHttpPageRequest.add("queue_no", m.queue_no);
        appHttpPageRequest.add("name", m.name);
        appHttpPageRequest.add("phone", m.phone);
        appHttpPageRequest.add("valid", m.valid);
        appHttpPageRequest.add("address", m.address);
        appHttpPageRequest.add("gender", m.gender);
        appHttpPageRequest.add("idcard", m.idcard);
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
    public void result(String[] t) {
        RegisterSubmitActivity activity = (RegisterSubmitActivity) getTarget();
        activity.onLoadFinish(t);
    }

    @Override
    public String[] parse(JSONObject obj) throws AppPaserException {
        // optString gives an empty string for a missing key, so the array always has four entries
        // and none of them is null.
        return new String[]{obj.optString("seq_code"), obj.optString("fee"),
                obj.optString("admit_time"), obj.optString("address")};
    }
}
