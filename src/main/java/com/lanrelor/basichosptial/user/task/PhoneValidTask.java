/*
 * Sends a phone number to the registration check API in one request and produces no data. parse
 * always returns null and result ignores it, so the only outcome defined here is the user_sms_msg
 * resource returned by getSuccess.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class PhoneValidTask extends RequestCallBackAdapter<Void> implements ListPagerRequestListener {

    private AppHttpRequest<Void> appHttpPageRequest;

    public PhoneValidTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.regist.valid");
    }

    /**
     * The argument goes out under the "phone" key, so it must be the phone number despite the
     * parameter name.
     */
    public PhoneValidTask setClass(String id) {
        appHttpPageRequest.add("phone", id);
        return this;
    }

    @Override
    public int getSuccess() {
        return R.string.user_sms_msg;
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
    public void result(Void t) {

    }

    @Override
    public Void parse(JSONObject obj) throws AppPaserException {
        return null;

    }
}
