/*
 * Lets the user edit name, ID card, treatment card number, address and sex, prefilled from
 * encrypted AppConfig values. Edits to the text fields re-check whether submit is enabled. Submit
 * validates the ID card and sends the values through UpdateUserInfoTask. The activity listens on
 * the Otto bus only between onResume and onPause. On a RegisterSuccessEvent it writes the
 * submitted values back under the keys it read them from, then finishes. The from value survives
 * recreation through the saved state and decides whether a result code is set.
 */
package com.lanrelor.basichosptial.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.basichosptial.Events;
import com.lanrelor.basichosptial.user.task.UpdateUserInfoTask;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ValidUtils;

/**
 * 修改用户信息
 */
public class UpdateUserInfoActivity extends BaseLoadingActivity<Void> {
    public final static int RESULT_CODE = 1003;

    @InjectView(R.id.user_update_name)
    EditText name;
    @InjectView(R.id.user_update_idcard)
    EditText idcard;
    @InjectView(R.id.user_update_treate)
    EditText identifyNo;
    @InjectView(R.id.user_update_address)
    EditText address;
    @InjectView(R.id.submit)
    Button submit;

    @InjectView(R.id.user_update_sex)
    RadioButton man;
    @InjectView(R.id.user_update_sex_1)
    RadioButton feman;
    private AppConfig config;

    /**
     * Read from the "from" intent extra only on a fresh start; after recreation it comes back
     * from the saved state.
     */
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_change_info);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.user_change_info_title);
        config = AppConfig.getInstance(this);
        // config must be assigned before init, because init reads every stored value from it.
        init(savedInstanceState);
    }

    /**
     * The listeners are attached before the setText calls, so filling the fields fires
     * afterTextChanged and sets submit's state from the stored values.
     */
    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Defaults to 0 when the extra is absent, which later means finish without setting a
            // result.
            from = getIntent().getIntExtra("from", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            from = savedInstanceState.getInt("from");
        }
        name.addTextChangedListener(submitStatus);
        idcard.addTextChangedListener(submitStatus);
        identifyNo.addTextChangedListener(submitStatus);
        address.addTextChangedListener(submitStatus);
        String is_idcard = config.getDecrypt("id_card");
        String real_name = config.getDecrypt("real_name");
        String is_treate = config.getDecrypt("treate_card");
        address.setText(config.getDecrypt("addresss"));
        // Only a stored value of "1" checks man; any other value checks feman.
        if ("1".equals(config.get("user_sex"))) {
            man.setChecked(true);
        } else {
            feman.setChecked(true);
        }
        name.setText(real_name);
        idcard.setText(is_idcard);
        identifyNo.setText(is_treate);
    }

    private TextWatcherAdapter submitStatus = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            submit.setEnabled(isEnbale());
        }
    };

    /**
     * Only name, ID card and address must be non-empty. identifyNo has the watcher too, but it
     * does not affect the result.
     */
    private boolean isEnbale() {
        return (!TextUtils.isEmpty(name.getText())
                && !TextUtils.isEmpty(idcard.getText())
                && !TextUtils.isEmpty(address.getText()));
    }

    @OnClick(R.id.submit)
    public void submit() {
        // An invalid ID card only shows a toast and sends nothing.
        if (!ValidUtils.isValidIdCard(idcard)) {
            Toaster.show(this, R.string.valid_idcard);
            return;
        }
        // Sex is sent as "1" when man is checked and "2" otherwise, the same coding that init
        // reads and success stores.
        new UpdateUserInfoTask(this, this)
                .setClass(
                        name.getText().toString(),
                        identifyNo.getText().toString(),
                        idcard.getText().toString(),
                        man.isChecked() ? "1" : "2",
                        address.getText().toString()).requestIndex();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Otto delivers only to registered subscribers, so a RegisterSuccessEvent posted while
        // this activity is paused does not reach it.
        BusProvider.getInstance().register(this);
        // Applies the same rule as the text watcher, so the button matches the current fields
        // whenever the activity returns to the foreground.
        submit.setEnabled(isEnbale());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        // Read back by init under the same "from" key after recreation.
        outState.putInt("from", from);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Stores the current field contents, not values returned by the task, for any
     * RegisterSuccessEvent delivered while resumed.
     */
    @Subscribe
    public void success(Events.RegisterSuccessEvent event) {
        config.storeEncrypt("real_name", name.getText().toString());
        config.storeEncrypt("id_card", idcard.getText().toString());
        config.storeEncrypt("treate_card", identifyNo.getText().toString());
        config.storeEncrypt("addresss", address.getText().toString());
        config.set("user_sex", man.isChecked() ? "1" : "2");
        // A caller that passed a nonzero from gets RESULT_CODE (1003) as the result; with from 0,
        // it finishes without setting one.
        if (from != 0) {
            setResult(RESULT_CODE);
        }
        finish();
    }

    @Override
    public void onLoadFinish(Void result) {
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

}
