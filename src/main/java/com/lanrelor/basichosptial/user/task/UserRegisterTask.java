/*
 * Sends a registration request to the "api.qjwb.user.regist" API and reports the outcome over the
 * shared event bus. The constructor builds the single AppHttpRequest and its failure handler,
 * setParams adds the form fields, and requestIndex sends the request. setParams is the only method
 * that adds fields, so it must run before requestIndex. The response body is not parsed: result
 * posts a RegisterSuccessEvent, while failures go either to the bus or to a toast, depending on
 * the status code.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.Events;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.Utils;

public class UserRegisterTask extends RequestCallBackAdapter<String> implements ListPagerRequestListener {
    public UserRegisterTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<String>(context, this);
        appHttpPageRequest.setApiName("api.qjwb.user.regist");
        appHttpPageRequest.setFailToast(new RequestToast() {
            @Override
            public void show(Activity activity, int statusCode, String... result) {
                // Status 15 is posted to bus subscribers as the raw first message string instead
                // of being shown here; every other failure code toasts result[0].
                if (statusCode == 15) {
                    BusProvider.getInstance().post(result[0]);
                } else {
                    Toaster.show(activity, result[0]);
                }
            }
        });
    }
    private AppHttpRequest<String> appHttpPageRequest;
    public UserRegisterTask setParams(String phone,String pass,String    valid,String recommend){
        appHttpPageRequest.add("phone", phone);
        // The password is not sent as given but passed through AesUtils.encryptPass with a fixed
        // first argument; pass must be non-null because toString is called on it.
        appHttpPageRequest.add("password", AesUtils.encryptPass("0X111",pass.toString())); /*加密后的数据*/
        appHttpPageRequest.add("valid",valid);
        // The device IP from Utils.getPhoneIp is sent alongside the user's own fields.
        appHttpPageRequest.add("ip", Utils.getPhoneIp());

        appHttpPageRequest.add("referral_code", recommend);
        return this;
    }
    @Override
    public int getSuccess() {
        return R.string.user_sign_success;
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
    public void result(String s) {
        BusProvider.getInstance().post(new Events.RegisterSuccessEvent());
    }

    @Override
    public String parse(JSONObject jsonObject) throws AppPaserException {
        return "";
    }
}
