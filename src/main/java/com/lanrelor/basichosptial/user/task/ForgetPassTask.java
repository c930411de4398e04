/*
 * Asks the server to send a password-reset code to a phone number. setClass adds the phone and the
 * device IP, then requestIndex sends the single request. No reply data is kept: parse returns null
 * and result does nothing, so the caller sees only that the request finished. getSuccess returns
 * the user_sms_msg string resource id where the other tasks return 0.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Utils;

/**
 * 找回密码: asks the server to send the reset code to the phone.
 */
public class ForgetPassTask extends RequestCallBackAdapter<Void> implements ListPagerRequestListener {

    private AppHttpRequest<Void> appHttpPageRequest;

    public ForgetPassTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.user.forgot.password.valid");
    }

    /**
     * The IP is read here, when the phone is set, not when the task is built.
     */
    public ForgetPassTask setClass(String phone) {
        appHttpPageRequest.add("phone", phone);
        appHttpPageRequest.add("ip", Utils.getPhoneIp());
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
        // Nothing in the reply is read, so success carries no value.
        return null;
    }
}
