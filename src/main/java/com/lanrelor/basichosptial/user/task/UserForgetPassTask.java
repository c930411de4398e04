/*
 * Resets a forgotten password using the phone number and the code the user received. The new
 * password is sent encrypted through AesUtils.encryptPass, together with the device IP and an
 * optional referral code. On success result does what the change-password task does: it blanks the
 * saved password, clears AppContext.isLogin and session, and posts a RegisterSuccessEvent.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;

import com.lanrelor.basichosptial.Events;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Utils;

/**
 * 忘记密码
 *
 */
public class UserForgetPassTask extends RequestCallBackAdapter<Integer> implements ListPagerRequestListener {

    private AppHttpRequest<Integer> appHttpPageRequest;

    public UserForgetPassTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.user.forgot.password");
    }

    /**
     * Delegates with an empty referral code, which the four-argument form then leaves out of the
     * request.
     */
    public UserForgetPassTask setClass(String phone, String new_password, String code) {
        setClass(phone, new_password, code, "");
        return this;
    }

    public UserForgetPassTask setClass(String phone, String new_password, String code, String referral_code) {
        appHttpPageRequest.add("phone", phone);
        appHttpPageRequest.add("new_password", AesUtils.encryptPass("0X111", new_password.toString()));
        appHttpPageRequest.add("code", code);
        appHttpPageRequest.add("ip", Utils.getPhoneIp());
        // The referral code is added whenever it is not exactly "", so a null value passes this
        // test and is added too.
        if (!"".equals(referral_code)) {
            appHttpPageRequest.add("referral_code", referral_code);
        }
        return this;
    }

    @Override
    public int getSuccess() {
        return R.string.user_change_pass_success;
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
    public void result(Integer value) {
        // Settings and static login state are cleared before the event, so listeners already see
        // the logged-out state.
        AppConfig config = AppConfig.getInstance(mActivity);
        config.set("re_pass", "0");
        config.set("pass_word", "");
        AppContext.isLogin = false;
        AppContext.session = null;
        BusProvider.getInstance().post(new Events.RegisterSuccessEvent());
    }

    /**
     * The body is never read; a reply that reaches parse always yields 1.
     */
    @Override
    public Integer parse(JSONObject obj) throws AppPaserException {
        return 1;

    }
}
