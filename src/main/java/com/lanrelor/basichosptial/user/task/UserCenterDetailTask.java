/*
 * Fetches the user's personal data for the account page and hands it to a UserPageFragment target
 * through onLoadUserDetailChangeFinish. The whole reply object is passed to the
 * UserCenterDetailModel constructor. Besides the empty failure handler, beforeRequest and
 * finishRequest are overridden with empty bodies, so this class adds nothing before or after the
 * request.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.RequestFail;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.UserPageFragment;
import zj.health.patient.model.UserCenterDetailModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class UserCenterDetailTask extends RequestCallBackAdapter<UserCenterDetailModel> implements ListPagerRequestListener {

    private AppHttpRequest<UserCenterDetailModel> appHttpPageRequest;

    public UserCenterDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.user.personal.data");
        // failures are silently ignored
        appHttpPageRequest.setRequestFail(new RequestFail() {
            @Override
            public void fail(boolean isFinish, Activity activity, int code, String... messages) {
            }
        });
    }

    /**
     * The value is sent under the "phone" key.
     */
    public UserCenterDetailTask setClass(String id) {
        appHttpPageRequest.add("phone", id);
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

    /**
     * Left empty, replacing the adapter's own beforeRequest and finishRequest for this task.
     */
    @Override
    public void beforeRequest() {

    }

    @Override
    public void finishRequest(Message msg) {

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
    public void result(UserCenterDetailModel detail) {
        // The target must be a UserPageFragment, or this cast fails.
        UserPageFragment f = (UserPageFragment) getTarget();
        f.onLoadUserDetailChangeFinish(detail);

    }

    @Override
    public UserCenterDetailModel parse(JSONObject obj) throws AppPaserException {
        UserCenterDetailModel result = new UserCenterDetailModel(obj);
        return result;
    }
}
