/*
 * Handles phone-based registration, with a second mode that sends a UserForgetPassTask instead,
 * all on one screen. The user enters a phone number and taps the code button, which sends a
 * PhoneValidTask and starts a 60-second countdown on that button. The user then submits the phone,
 * password, confirmation, code and referral code; submit validates them locally and picks the
 * request by isForgetPass. While resumed, the activity receives bus events: a String switches the
 * mode, and a RegisterSuccessEvent starts a login with the entered credentials. onLoadFinish
 * stores the phone and an encrypted password in AppConfig, then opens HomeActivity. isRun is
 * shared between the countdown and the phone-field watcher.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanrelor.basichosptial.Events;
import com.lanrelor.basichosptial.model.UserModel;
import com.lanrelor.basichosptial.register.task.PhoneValidTask;
import com.lanrelor.basichosptial.user.task.LoginTask;
import com.lanrelor.basichosptial.user.task.UserForgetPassTask;
import com.lanrelor.basichosptial.user.task.UserRegisterTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.AesUtils;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.TextWatcherFactory;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.UIHelper;
import zj.health.patient.uitls.ValidUtils;

public class UserRegisterActivity extends BaseLoadingActivity<UserModel> {

    @InjectView(R.id.user_config_num)
    Button number;
    @InjectView(R.id.user_phone)
    EditText name;
    @InjectView(R.id.user_pass)
    EditText pass;
    @InjectView(R.id.user_ver)
    EditText user_ver;
    @InjectView(R.id.submit)
    Button submit;

    @InjectView(R.id.user_recommend_code)
    EditText recommend;
    @InjectView(R.id.layout_user_recommend_code)
    LinearLayout lay_recommend_code;

    @InjectView(R.id.layout_user_config_pass)
    LinearLayout lay_config_pass;
    @InjectView(R.id.user_config_pass)
    EditText Configpass;

    HeaderView header;
    /**
     * True only while the countdown is ticking. onTick sets it and onFinish clears it, and the
     * login watcher reads it so that typing in the phone field cannot re-enable the code button
     * mid-countdown.
     */
    boolean isRun = false;
    /**
     * Selects the submit branch: true sends a UserForgetPassTask and false a UserRegisterTask.
     * Only forgetPass changes it, so a fresh screen starts in the register branch.
     */
    boolean isForgetPass = false;
    private TextWatcherFactory watcherFactory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_register);
        BK.inject(this);

        header = new HeaderView(this);
        header.setTitle(R.string.user_register_title);
        watcherFactory = new TextWatcherFactory();
        // init uses watcherFactory and the injected fields, so it must run after both are set up.
        init();
    }

    private void init() {
        // Format string for the countdown label used in onTick; it must be loaded before any
        // countdown can start.
        nextTimes = getString(R.string.user_next_times);

        watcherFactory.addEdit(name).addEdit(user_ver).addEdit(pass).addEdit(Configpass);
        watcherFactory.setSubmit(submit);

        // Only the phone field drives the code button; the other three edits and the submit button
        // are handed to watcherFactory instead.
        name.addTextChangedListener(login);
    }

    private void update() {
        // The code button is enabled exactly when the phone field is non-empty; the phone format
        // is checked only later, in getNum.
        number.setEnabled(validName());
    }

    private boolean validName() {
        return !TextUtils.isEmpty(name.getText());
    }

    private TextWatcher login = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            // Skipped during a countdown, so a non-empty phone field does not undo the disabling
            // that onTick just applied.
            if (!isRun) {
                update();
            }
        }
    };

    @OnClick(R.id.submit)
    public void submit() {
        // Checks run in order and stop at the first failure: phone format, then the password rule,
        // then whether the password equals the confirmation. The code and referral fields are not
        // checked. Example: a valid phone and a valid password with a different confirmation shows
        // valid_pass_same and sends nothing.
        if (!ValidUtils.isValidPhoneNumber(name.getText().toString())) {
            Toaster.show(this,R.string.valid_phone);
        } else if (!ValidUtils.isValidPass(pass.getText().toString())) {
            Toaster.show(this,R.string.valid_pass);
        } else if (!ValidUtils.isSame(pass.getText().toString(), Configpass.getText().toString())) {
            Toaster.show(this,R.string.valid_pass_same);
        }
        else if (isForgetPass)
        {
            // Both branches send the same four values in the same order: phone, password,
            // verification code, referral code.
            new UserForgetPassTask(this, this).setClass(

                    name.getText().toString(),
                    pass.getText().toString(),
                    user_ver.getText().toString(),
                    recommend.getText().toString()
            ).requestIndex();
        }
        else {
            UserRegisterTask registerTask = new UserRegisterTask(this, this);
            registerTask.setParams(
                    name.getText().toString(),
                    pass.getText().toString(),
                    user_ver.getText().toString(),
                    recommend.getText().toString());
            registerTask.requestIndex();
        }

    }

    @OnClick(R.id.user_config_num)
    public void getNum() {
        if (!ValidUtils.isValidPhoneNumber(name.getText().toString())) {
            Toaster.show(this,R.string.valid_phone);
        } else {
            new PhoneValidTask(this, this).setClass(name.getText().toString()).requestIndex();
            // The countdown starts as soon as the request is fired, without waiting for its
            // result.
            start();
        }
    }

    private TimeCount timeCount;
    private String nextTimes;

    public void start() {

        // 60000 ms in 1000 ms steps, so onTick runs about once a second. The label shows whole
        // seconds because millisUntilFinished / 1000 truncates, for example 59999 ms gives 59.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();

    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's text and enabled state and clears isRun, independent of what
            // the phone field holds at that moment.
            number.setEnabled(true);
            number.setText(R.string.user_ver_tip);
            isRun = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            number.setEnabled(false);
            isRun = true;
            // nextTimes receives the remaining whole seconds as a string; for example, 42500 ms
            // left formats with "42".
            number.setText(String.format(nextTimes, String.valueOf(millisUntilFinished / 1000)));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no further tick or finish touches the button once the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bus registration only lasts from resume to pause, so mode and success events posted
        // while the screen is paused are not delivered here.
        BusProvider.getInstance().register(this);
        // Unlike the watcher, update here ignores isRun. If a countdown is running, the next
        // onTick disables the button again.
        watcherFactory.valid();
        update();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void forgetPass(String s){
        // Any String posted on the bus arrives here. "10" and "30" produce the same layout:
        // setGone is called with false, the confirmation row gets the center background and the
        // referral row the bottom one. They differ only in isForgetPass, which is false for "10"
        // and true for "30". "20" passes true to setGone, swaps the two backgrounds and sets
        // isForgetPass to true. Any other string is shown as the message of an info dialog.
        if ("10".equals(s)){
            ViewUtils.setGone(lay_recommend_code,false);
            lay_config_pass.setBackgroundResource(R.drawable.bg_list_center_unselect);
            lay_recommend_code.setBackgroundResource(R.drawable.bg_list_bottom_unselect);
            isForgetPass = false;
        }
        else if ("20".equals(s)){
            ViewUtils.setGone(lay_recommend_code,true);
            lay_config_pass.setBackgroundResource(R.drawable.bg_list_bottom_unselect);
            lay_recommend_code.setBackgroundResource(R.drawable.bg_list_center_unselect);
            isForgetPass = true;
        }
        else if ("30".equals(s)){
            ViewUtils.setGone(lay_recommend_code,false);
            lay_config_pass.setBackgroundResource(R.drawable.bg_list_center_unselect);
            lay_recommend_code.setBackgroundResource(R.drawable.bg_list_bottom_unselect);
            isForgetPass = true;
        }

        else
            UIHelper.dialogInfo(this,s,null).show();

    }

    @Subscribe
    public void registerSuccess(Events.RegisterSuccessEvent registerSuccessEvent) {
        // Logs in with the phone and password still in the form, so those fields must keep their
        // values until this event arrives.
        LoginTask loginTask = new LoginTask(this, this);
        loginTask.setClassNormal(name.getText().toString(), pass.getText().toString());
        loginTask.showLoginFlag();
        loginTask.requestIndex();
    }

    @Override
    public void onLoadFinish(UserModel result) {
        AppConfig config = AppConfig.getInstance(this);
        String phone = name.getText().toString();
        config.setUserName(name.getText().toString());
        // The user name is the phone number. The password is stored only as the output of
        // AesUtils.encryptValue with the phone as first argument. re_pass and auto_login are
        // written as the raw strings "1" and "0".
        config.set("re_pass", "1");
        config.set("auto_login", "0");
        config.set("pass_word", AesUtils.encryptValue(phone, pass.getText().toString()));
        result.store(this);
        // The result is stored before navigation, so HomeActivity starts after the UserModel has
        // been saved.
        ActivityUtils.startActivity(this, HomeActivity.class);

    }

    /**
     * Sends the entered phone to the login screen under the "phone" extra so it can be prefilled.
     */
    public void onLoadErrorLoginFinish() {
        ActivityUtils.startActivity(this, LoginActivity.class, new ActivityUtils.OnIntentPutListener() {
            @Override
            public void put(Intent intent) {
                intent.putExtra("phone", name.getText().toString());

            }
        });
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }
}
