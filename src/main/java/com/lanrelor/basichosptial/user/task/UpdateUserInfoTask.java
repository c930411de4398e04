/*
 * Sends edited profile fields in a single request and, on success, posts a RegisterSuccessEvent
 * for listeners. Unlike the password tasks it leaves the login state and stored settings
 * untouched. parse ignores the reply and always returns 1.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.Events;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * 更改用户信息
 */
public class UpdateUserInfoTask extends RequestCallBackAdapter<Integer> implements ListPagerRequestListener {

    private AppHttpRequest<Integer> appHttpPageRequest;

    public UpdateUserInfoTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.info.modify");
    }

    /**
     * patient_id goes out under the "treate_card" key; the other four parameters use their own
     * names as keys. Values are added as given, with no encryption or checks.
     */
    public UpdateUserInfoTask setClass(String name, String patient_id, String id_card, String sex, String address) {
        appHttpPageRequest.add("name", name);
        appHttpPageRequest.add("treate_card", patient_id);
        appHttpPageRequest.add("id_card", id_card);
        appHttpPageRequest.add("sex", sex);
        appHttpPageRequest.add("address", address);
        return this;
    }

    @Override
    public int getSuccess() {
        return R.string.update_success;
    }

    @Override
    public int getError() {
        return -1;
    }

    /**
     * One request only; requestNext is empty and hasMore is false.
     */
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
    public void result(Integer value) {
        BusProvider.getInstance().post(new Events.RegisterSuccessEvent());

    }

    @Override
    public Integer parse(JSONObject obj) throws AppPaserException {
        return 1;

    }
}
