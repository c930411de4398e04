/*
 * Runs a password reset by phone. The user gives the phone (prefilled from the phone extra), a
 * verification code and the new password twice. getNum checks the phone, sends UserForgetValidTask
 * and starts a 60-second countdown on the code button. submit checks the phone, then the password,
 * then the matching confirmation, and sends UserForgetPassTask. A RegisterSuccessEvent on the bus,
 * which is registered only between onResume and onPause, opens LoginActivity with the phone. The
 * shared isRun flag stops edits to the phone from re-enabling the code button during a countdown.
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

import butterknife.InjectView;
import butterknife.OnClick;

import com.f2prateek.dart.InjectExtra;
import com.squareup.otto.Subscribe;
import com.lanrelor.basichosptial.Events;
import com.lanrelor.basichosptial.user.task.UserForgetPassTask;
import com.lanrelor.basichosptial.user.task.UserForgetValidTask;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.TextWatcherFactory;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ValidUtils;

public class UserForgetPassActivity extends BaseLoadingActivity<Void> {

    @InjectView(R.id.user_ver)
    EditText user_ver;
    @InjectExtra("phone")
    String phone;
    @InjectView(R.id.user_config_num)
    Button number;
    @InjectView(R.id.submit)
    Button submit;
    @InjectView(R.id.user_config_pass)
    EditText Configpass;
    @InjectView(R.id.user_phone)
    EditText name;
    @InjectView(R.id.user_pass)
    EditText pass;

    private TextWatcherFactory watcherFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_user_register);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.user_forget_pass);
        watcherFactory = new TextWatcherFactory();
        init();
    }

    private void init() {
        // Must be set before any countdown tick formats it; onTick uses it as a format string
        // taking the remaining seconds.
        nextTimes = getString(R.string.user_next_times);
        watcherFactory.addEdit(name).addEdit(user_ver)
                .addEdit(pass).addEdit(Configpass);
        watcherFactory.setSubmit(submit);
        // The watcher is attached before setText, so prefilling the phone already runs update and
        // enables the code button for a non-empty extra.
        name.addTextChangedListener(login);
        name.setText(phone);
        submit.setText(R.string.tip_ok);
    }

    /**
     * True while a countdown runs: onTick sets it and onFinish clears it.
     */
    boolean isRun = false;

    private void update() {
        number.setEnabled(validName());
    }

    /**
     * Only checks for non-empty text; the full phone format check happens in getNum and submit.
     */
    private boolean validName() {
        return !TextUtils.isEmpty(name.getText());
    }

    private TextWatcher login = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!isRun) {
                update();
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.submit)
    public void submit() {
        // The checks stop at the first failure, each with its own toast, so one tap shows at most
        // one error.
        if (!ValidUtils.isValidPhoneNumber(name.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else if (!ValidUtils.isValidPass(pass.getText().toString())) {
            Toaster.show(this, R.string.valid_pass);
        } else if (!ValidUtils.isSame(pass.getText().toString(), Configpass
                .getText().toString())) {
            Toaster.show(this, R.string.valid_pass_same);
        } else {
            UserForgetPassTask registerTask = new UserForgetPassTask(this, this);
            // The verification code is sent as typed; nothing here checks its content.
            registerTask.setClass(name.getText().toString(), pass.getText()
                    .toString(), user_ver.getText().toString());
            registerTask.requestIndex();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.user_config_num)
    public void getNum() {
        if (!ValidUtils.isValidPhoneNumber(name.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else {
            UserForgetValidTask task = new UserForgetValidTask(this, this);
            task.setClass(name.getText().toString()).requestIndex();
            // The countdown starts right after requestIndex is called, whatever the request's
            // outcome.
            start();
        }
    }

    private TimeCount timeCount;
    private String nextTimes;

    /**
     * An inner class, so it reaches number, nextTimes and isRun directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Enables the button without rechecking the phone field; the next edit or resume runs
            // update again.
            number.setEnabled(true);
            number.setText(R.string.user_ver_tip);
            isRun = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button on every tick, overriding any update that enabled it meanwhile.
            // The seconds come from integer division: 42500 ms remaining shows 42.
            number.setEnabled(false);
            isRun = true;
            number.setText(String.format(nextTimes,
                    String.valueOf(millisUntilFinished / 1000)));
        }
    }

    /**
     * Each call replaces timeCount with a new 60000 ms timer that ticks every 1000 ms; onDestroy
     * cancels only the latest one.
     */
    public void start() {
        timeCount = new TimeCount(1000 * 60, 1 * 1000);
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the button after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bus registration covers only the resumed period, so an event posted while paused is not
        // delivered here.
        BusProvider.getInstance().register(this);
        watcherFactory.valid();
        // Recomputes the code button's state on return. During a countdown the next tick disables
        // it again.
        update();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void success(Events.RegisterSuccessEvent event) {
        // Carries the phone typed here into the login screen as its "phone" extra.
        ActivityUtils.startActivity(this, LoginActivity.class,
                new ActivityUtils.OnIntentPutListener() {
                    @Override
                    public void put(Intent intent) {
                        intent.putExtra("phone", name.getText().toString());
                    }
                });
    }

    /**
     * The loaded type is Void, so there is no data to show here.
     */
    @Override
    public void onLoadFinish(Void t) {

    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }
}
