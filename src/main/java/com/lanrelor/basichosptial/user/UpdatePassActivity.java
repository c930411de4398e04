/*
 * Lets the user change their password. Submit stays disabled until all three fields have text. A
 * tap checks each entry with isValidPass, confirms that the new and confirm values match, and then
 * sends the old and new passwords through UpdatePassTask. While resumed, the activity is
 * registered on the shared Otto bus; a RegisterSuccessEvent sets result 1002 and closes it.
 */
package com.lanrelor.basichosptial.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanrelor.basichosptial.Events;
import com.lanrelor.basichosptial.user.task.UpdatePassTask;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ValidUtils;

// 修改密码
public class UpdatePassActivity extends BaseLoadingActivity<Void> {

    @InjectView(R.id.user_old_pass)
    EditText oldPass;
    @InjectView(R.id.user_config_pass)
    EditText configPass;
    @InjectView(R.id.user_new_pass)
    EditText newPass;
    @InjectView(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_change_pass);
        new HeaderView(this).setTitle(R.string.user_change_pass_title);
        // init adds watchers to the injected fields, so injection has to come first.
        BK.inject(this);
        init();
    }

    private void init() {
        oldPass.addTextChangedListener(submitStatus);
        newPass.addTextChangedListener(submitStatus);
        configPass.addTextChangedListener(submitStatus);
    }

    /**
     * Checks only that all three fields have text; format and matching are checked in submit.
     */
    private boolean isEnbale() {
        return !TextUtils.isEmpty(oldPass.getText()) && !TextUtils.isEmpty(newPass.getText()) && !TextUtils.isEmpty(configPass.getText());
    }

    private TextWatcherAdapter submitStatus = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submit.setEnabled(isEnbale());
        }
    };

    @OnClick(R.id.submit)
    public void submit() {
        // All three values must pass isValidPass before the match check. The confirm value is only
        // compared and never sent.
        if (ValidUtils.isValidPass(oldPass.getText().toString()) && ValidUtils.isValidPass(newPass.getText().toString()) && ValidUtils.isValidPass(configPass.getText().toString())) {
            if (!ValidUtils.isSame(newPass.getText().toString(), configPass.getText().toString())) {
                Toaster.show(this, R.string.user_pass_not_same);
                return;
            }
            new UpdatePassTask(this, this).setClass(oldPass.getText().toString(), newPass.getText().toString()).requestIndex();
        } else {
            Toaster.show(this, R.string.valid_pass);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so bus events arrive only while the screen is
        // resumed. The enable check below syncs the button with any text already present.
        BusProvider.getInstance().register(this);
        submit.setEnabled(isEnbale());
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

    @Override
    public void onLoadFinish(Void aVoid) {

    }

    @Subscribe
    public void success(Events.RegisterSuccessEvent event) {
        setResult(1002);
        finish();
    }
}
