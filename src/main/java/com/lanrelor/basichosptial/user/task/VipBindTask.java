/*
 * Binds the user to a membership account through "api.qjwb.user.bind.member" and passes the
 * outcome to a UserBindVipActivity. setClass fills four form fields and requestIndex sends them.
 * parse turns the reply into a two-element array, and result toasts the first element and passes
 * the second to onBindVipFinish.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.user.UserBindVipActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.AppContext;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Toaster;

public class VipBindTask extends RequestCallBackAdapter<String[]> implements ListPagerRequestListener {

    public VipBindTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<String[]>(context, this);
        appHttpPageRequest.setApiName("api.qjwb.user.bind.member");
    }

    private AppHttpRequest<String[]> appHttpPageRequest;

    public VipBindTask setClass(String phone, String mem_id, String id, String sign) {
        appHttpPageRequest.add("phone", phone);
        appHttpPageRequest.add("user_name", mem_id);
        // The id argument is sent as "password" after AesUtils.encryptPass with the same fixed
        // first argument used at registration; mem_id goes out as "user_name" and sign as "code".
        appHttpPageRequest.add("password", AesUtils.encryptPass("0X111",id.toString()));
        appHttpPageRequest.add("code", sign);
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
    public void result(String[] data) {
        Toaster.show(AppContext.getAppContext(), data[0]);
        // The cast requires the target to be a UserBindVipActivity; any other target throws
        // ClassCastException here, after the toast has shown.
        UserBindVipActivity activity = (UserBindVipActivity) getTarget();
        activity.onBindVipFinish(data[1]);
    }

    @Override
    public String[] parse(JSONObject jsonObject) throws AppPaserException {
        // Index 0 holds "ret_info" and index 1 holds "is_member". Missing keys become empty
        // strings, so result can read both indexes.
        String[] info = {jsonObject.optString("ret_info"), jsonObject.optString("is_member")};
        return info;
    }
}
