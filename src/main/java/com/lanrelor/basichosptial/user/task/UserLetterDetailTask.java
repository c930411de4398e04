/*
 * Loads one feedback entry by id and passes its question, answer and reply time to a
 * UserLetterDetailActivity target. It uses the paged request type: requestIndex calls requestInit,
 * requestNext calls request, and hasMore reports the request's isEnd.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.user.UserLetterDetailActivity;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * 意见详细
 */
public class UserLetterDetailTask extends RequestCallBackAdapter<String[]> implements ListPagerRequestListener {

    private AppHttpPageRequest<String[]> appHttpPageRequest;

    public UserLetterDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.feedback.look");
    }

    public UserLetterDetailTask setParams(int id) {
        appHttpPageRequest.add("id", id);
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
    public void result(String[] strings) {
        UserLetterDetailActivity f = (UserLetterDetailActivity) getTarget();
        f.onLoadFinish(strings);
    }

    @Override
    public String[] parse(JSONObject obj) throws AppPaserException {
        // The order is fixed, so the receiver must read the array by index: 0 is the question, 1
        // the answer, 2 the reply time. optString never returns null, so all three slots always
        // hold a string, "" for a missing key.
        String[] result = {obj.optString("question"), obj.optString("answer"), obj.optString("reply_time")};
        return result;
    }
}
