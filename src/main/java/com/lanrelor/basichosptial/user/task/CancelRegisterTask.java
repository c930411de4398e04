/*
 * Cancels one booking on the server and closes the screen that asked for it. setClass adds the
 * order id and phone to the request before requestIndex sends it. parse keeps the server's
 * "ret_info" text. result shows that text as a toast, sets result code 1001 on the target activity
 * and finishes it, so a list waiting for 1001 reloads. There is no paging: requestNext is empty
 * and hasMore is false.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.AppContext;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Toaster;

/**
 * 取消预约. Shows the server's message, then closes the detail screen with result 1001.
 */
public class CancelRegisterTask extends RequestCallBackAdapter<String> implements ListPagerRequestListener {

    private AppHttpRequest<String> appHttpPageRequest;

    public CancelRegisterTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.user.book.cancel");
    }

    /**
     * Must run before requestIndex; both values are added to the request made in the constructor.
     */
    public CancelRegisterTask setClass(String order_id, String phone) {
        appHttpPageRequest.add("order_id", order_id);
        appHttpPageRequest.add("phone", phone);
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
    public void result(String t) {
        // Uses the application context so the toast does not depend on the activity that is
        // finished just below.
        Toaster.show(AppContext.getAppContext(), t);
        // The target must be an Activity; any other object makes this cast throw.
        Activity a = (Activity) this.getTarget();
        a.setResult(1001);
        a.finish();
    }

    @Override
    public String parse(JSONObject obj) throws AppPaserException {
        return obj.optString("ret_info");
    }
}
