/*
 * Fetches one booking record by id and turns it into a fixed array of display strings. setClass
 * must add the id before requestIndex sends the single, unpaged request. parse keeps order_id and
 * phone in fields. result, which AbsAppContextHttpRequest calls right after parse on the main
 * thread, passes them to the activity before the rows.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.user.UserRegisterDetailActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * 预约记录详细. The result is a String[11] in the order UserRegisterDetailActivity shows it; the
 * order id and phone the cancellation needs are handed to the target before the rows.
 */
public class UserBookHistoryDetailTask extends RequestCallBackAdapter<String[]> implements ListPagerRequestListener {

    private AppHttpRequest<String[]> appHttpPageRequest;
    private String order_id;
    private String phone;

    public UserBookHistoryDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.user.book.history.detail");
    }

    /**
     * Adds the record id to the request params and returns this, so it can be chained before
     * requestIndex.
     */
    public UserBookHistoryDetailTask setClass(long id) {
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
        appHttpPageRequest.request();
    }

    @Override
    public void requestNext() {
    }

    @Override
    public boolean hasMore() {
        // The detail comes in one reply, so there is never a next page and requestNext does
        // nothing.
        return false;
    }

    @Override
    public void result(String[] strings) {
        // Throws ClassCastException when the target is not a UserRegisterDetailActivity.
        UserRegisterDetailActivity a = (UserRegisterDetailActivity) getTarget();
        a.setOrderId(order_id);
        a.setPhone(phone);
        a.onLoadFinish(strings);
    }

    /**
     * [0] dept, [1] doctor, [2] visit time, [3] patient, [4] id card, [5] phone, [6] sequence code,
     * [7] fee, [8] not shown, [9] visit address, [10] "1" when the booking can still be cancelled.
     */
    @Override
    public String[] parse(JSONObject obj) throws AppPaserException {
        // optString gives an empty string for a missing key, so no slot of the array and neither
        // field is ever null.
        order_id = obj.optString("order_id");
        phone = obj.optString("phone");
        String[] result = {obj.optString("dept_name"), obj.optString("doctor_name"), obj.optString("admit_time"),
                obj.optString("name"), obj.optString("idcard"), phone, obj.optString("seq_code"),
                obj.optString("fee"), "", obj.optString("address"), obj.optString("can_cancel")};
        return result;
    }
}
