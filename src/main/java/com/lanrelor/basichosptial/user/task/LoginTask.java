/*
 * Builds and sends a login request, then routes the parsed user to whichever screen started it.
 * One of the setClass methods fills the form, requestIndex sends it, parse reads the reply and
 * result dispatches it. The form holds the name, the password encrypted through
 * AesUtils.encryptPass and the device IP, and the code variant adds a guid and check code. parse
 * and result share the static AppContext.isLogin flag: parse sets it, together with
 * AppContext.session, only when the reply flag is "0", and result picks each screen's normal or
 * fallback callback from it.
 */
package com.lanrelor.basichosptial.user.task;

import android.app.Activity;
import android.util.Log;

import com.lanrelor.basichosptial.model.UserModel;
import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.basichosptial.user.UserRegisterActivity;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.RequestFail;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.AppContext;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.Utils;

/**
 * 用户登录接口
 *
 */
public class LoginTask extends RequestCallBackAdapter<UserModel> implements ListPagerRequestListener {

    private AppHttpRequest<UserModel> appHttpPageRequest;
    /**
     * Set by showLoginFlag; when true, result shows a success toast before dispatching to the
     * target.
     */
    private boolean showMsg = false;

    public LoginTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.user.login.ext");
        // Failure handling here is only a verbose log line with the code; this handler makes no
        // call on the target.
        appHttpPageRequest.setRequestFail(new RequestFail() {
            @Override
            public void fail(boolean isFinish, Activity activity, int code, String... messages) {
                Log.v("HttpClient", "code = " + code + ", messages = " + messages.toString());
            }
        });
    }

    public LoginTask setClassNormal(String name, String pass) {
        appHttpPageRequest.add("login_name", name);
        appHttpPageRequest.add("password", AesUtils.encryptPass("0X111", pass.toString()));
        appHttpPageRequest.add("ip", Utils.getPhoneIp());
        return this;
    }

    /**
     * Meant for the retry after parse has passed a guid and code image URL to LoginActivity: the
     * same fields as setClassNormal plus that guid and the code the user typed.
     */
    public LoginTask setClassCode(String name, String pass, String guid, String check_code) {
        appHttpPageRequest.add("login_name", name);
        appHttpPageRequest.add("password", AesUtils.encryptPass("0X111", pass.toString()));
        appHttpPageRequest.add("ip", Utils.getPhoneIp());
        appHttpPageRequest.add("guid", guid);
        appHttpPageRequest.add("check_code", check_code);
        return this;
    }

    public LoginTask showLoginFlag() {
        showMsg = true;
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
     * Sends the single request; requestNext does nothing and hasMore is always false, so there is
     * never a second page.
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
    public void result(UserModel user) {
        if (showMsg) {
            Toaster.show(mActivity, R.string.user_login_success_msg);
        }

        // The target must be a LoginActivity, HomeActivity or UserRegisterActivity; any other type
        // reaches the last branch and the cast fails. For the login and register screens, isLogin
        // false selects the fallback callback instead of onLoadFinish.
        if (mTarget instanceof LoginActivity) {
            if (AppContext.isLogin) {
                LoginActivity loginActivity = (LoginActivity) getTarget();
                loginActivity.onLoadFinish(user);
            } else {
                LoginActivity loginActivity = (LoginActivity) getTarget();
                loginActivity.onLoadCodeImgFinish();
            }

        } else if (mTarget instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getTarget();
            homeActivity.onLoadFinish(user);
        } else {
            if (AppContext.isLogin) {
                UserRegisterActivity userRegisterActivity = (UserRegisterActivity) getTarget();
                userRegisterActivity.onLoadFinish(user);
            } else {
                UserRegisterActivity userRegisterActivity = (UserRegisterActivity) getTarget();
                userRegisterActivity.onLoadErrorLoginFinish();
            }

        }

    }

    @Override
    public UserModel parse(JSONObject obj) throws AppPaserException {

        // optString yields "" when flag is absent, which takes the same else branch as any value
        // other than "0".
        String flag = obj.optString("flag");
        // This empty model is what gets returned on the non-"0" path, so result still receives a
        // non-null UserModel.
        UserModel model = new UserModel();
        if ("0".equals(flag)) {
            AppContext.session = obj.optString("session_id");
            AppContext.isLogin = true;
            JSONObject news = obj.optJSONObject("model");
            model = new UserModel(news);
        } else {

            if (mTarget instanceof LoginActivity) {

                LoginActivity loginActivity = (LoginActivity) getTarget();
                // Hands the guid and code image URL to the login screen so the next attempt can be
                // built with setClassCode.
                loginActivity.codeLoginStatus(obj.optString("guid"), obj.optString("check_code_url"));
            }

        }
        return model;

    }
}
