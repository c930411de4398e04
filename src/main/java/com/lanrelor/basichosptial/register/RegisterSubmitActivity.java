/*
 * Shows the booking-confirmation screen for one appointment and sends the patient's details to
 * register it. A RegisterInfoModel arrives in the launching Intent or in saved state. onCreate
 * fills read-only doctor info, prefills the patient form from AppConfig, and builds a popup
 * listing the model's queue times. The verification button sends a code request and starts a
 * 60-second countdown that locks the button. submit checks the ID card and phone, copies the form
 * into the model and runs RegisterSubmitTask, whose result reaches onLoadFinish and opens
 * RegisterDetailActivity. The back key and the header back button both ask for exit confirmation,
 * which is answered in onClick.
 */
package com.lanrelor.basichosptial.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.model.ListItemScheduleQueues;
import com.lanrelor.basichosptial.model.RegisterInfoModel;
import com.lanrelor.basichosptial.register.task.PhoneValidTask;
import com.lanrelor.basichosptial.register.task.RegisterSubmitTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.titlepup.ActionItem;
import com.pelvofen.widget.titlepup.TitlePopup;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.TextWatcherFactory;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.UIHelper;
import zj.health.patient.uitls.ValidUtils;

/**
 * 预约确认界面
 */
public class RegisterSubmitActivity extends BaseLoadingActivity<String[]> implements DialogInterface.OnClickListener, TitlePopup.OnItemOnClickListener {

    @InjectView(R.id.register_submit_address)
    EditText address;//患者地址
    @InjectView(R.id.register_submit_doctor_depart)
    TextView registerDepart;//预约科室
    @InjectView(R.id.register_submit_doctor_time)
    TextView registerTime;//预约时间
    @InjectView(R.id.register_submit_doctor_name)
    TextView registerName;//医生信息
    @InjectView(R.id.register_submit_doctor_price)
    TextView registerPrice;//挂号费用
    @InjectView(R.id.register_submit_doctor_type)
    TextView registerType;//医生职称
    @InjectView(R.id.register_submit_name)
    EditText patientName;//患者姓名
    @InjectView(R.id.register_submit_patient_id)
    EditText patientId;//患者id
    @InjectView(R.id.register_submit_phone)
    EditText patientPhone;//联系方式
    @InjectView(R.id.submit)
    Button submit;//提交
    @InjectView(R.id.register_submit_v)
    Button vfButton;//获取验证码
    @InjectView(R.id.register_submit_idcard)
    EditText idCard;//身份证号
    @InjectView(R.id.register_submit_valid)
    EditText patientVf;//验证码
    @InjectView(R.id.user_update_sex)
    RadioButton man;//男
    @InjectView(R.id.user_update_sex_1)
    RadioButton feman;//女
    @InjectView(R.id.register_submit_doctor_admit_date)
    TextView registerAdmit;//预约日期

    /**
     * Booking being confirmed. It is read by InitDate and pop, updated by onItemClick and submit,
     * and saved in onSaveInstanceState under "model".
     */
    RegisterInfoModel model;

    private TitlePopup popup;

    /**
     * Created on the first verification request and reused afterwards. It is cancelled in
     * onDestroy so no tick touches the views after the activity is gone.
     */
    private TimeCount timeCount;
    /**
     * Bound to the same view as registerAdmit and used for the chosen time-range text.
     */
    @InjectView(R.id.register_submit_doctor_admit_date)
    Button times;

    private TextWatcherFactory watcherFactory;

    /**
     * True while the countdown runs. It keeps the phone watcher from re-enabling vfButton
     * mid-countdown.
     */
    boolean isRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_submit);
        new HeaderView(this).setTitle(R.string.register_submit_order);
        // Injection must come before InitDate, putView and pop, which write to bound views. init
        // must also run before them, because they read model.
        BK.inject(this);
        init(savedInstanceState);
        // Created before putView, which registers the edit fields with it.
        watcherFactory = new TextWatcherFactory();
        InitDate();
        putView();
        pop();
    }

    private void pop() {
        popup = new TitlePopup(this, R.layout.layout_register_time);
        popup.setItemOnClickListener(this);
        popup.setDirection(4);
        popup.setListresId(R.id.list_view);
        popup.setItemLayoutId(R.layout.list_item_symptom_age);
        popup.setItemContentId(R.id.symptom_list_item_age);

        // One label per queue, in queue order, so a popup index matches the same index in
        // model.queues; onItemClick relies on this.
        String[] times = new String[model.queues.size()];
        int i = 0;
        for (ListItemScheduleQueues queue : model.queues) {
            times[i++] = queue.time;
        }
        popup.addActions(times);

        // Preselects the entry at position, which is 0 on a fresh instance, and stores its range
        // and queue number in the model. This needs model.queues to hold at least one entry. With
        // two queues and position 0, the first queue's time becomes admit_range.
        model.admit_range = times[position];
        model.queue_no = model.queues.get(position).queue_no;
        this.times.setText(times[position]);
    }

    private void putView() {
        watcherFactory.addEdit(patientName);
        // The factory receives the form fields and the submit button together, and onResume calls
        // its valid().
        watcherFactory.addEdit(patientPhone).addEdit(patientVf).addEdit(idCard).addEdit(address);
        watcherFactory.setSubmit(submit);
        patientPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // During a countdown the timer owns vfButton's state, so edits to the phone number
                // must not enable it.
                if (!isRun) {
                    isEnable();
                }
            }
        });
    }

    //判断是否开启验证按钮
    private void isEnable() {
        // Enables the code button whenever the phone field holds any text. The phone format is
        // checked only on click, in valid().
        vfButton.setEnabled(!TextUtils.isEmpty(patientPhone.getText()));
    }

    @OnClick(R.id.register_submit_doctor_admit_date)
    public void time(View view) {
        popup.show(view, view);
    }

    @OnClick(R.id.register_submit_v)
    public void valid() {
        if (!ValidUtils.isValidPhoneNumber(patientPhone.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else {
            if (timeCount == null) {
                // 60000 ms in total with a tick every 1000 ms, giving about 60 ticks before
                // onFinish.
                timeCount = new TimeCount(60000, 1000);
            }
            // The countdown starts before the request is sent, so the button locks at once,
            // however the request turns out.
            timeCount.start();
            new PhoneValidTask(this, this).setClass(patientPhone.getText().toString()).requestIndex();
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The ID card is checked first, then the phone. The first failure shows its message and
        // nothing is sent.
        if (!ValidUtils.isValidIdCard(idCard)) {
            Toaster.show(this, R.string.valid_idcard);
        } else if (!ValidUtils.isValidPhoneNumber(patientPhone.getText().toString())) {
            Toaster.show(this, R.string.valid_phone);
        } else {
            model.name = patientName.getText().toString();
            model.phone = patientPhone.getText().toString();
            model.valid = patientVf.getText().toString();
            model.address = address.getText().toString();
            // Gender is "M" when the male button is checked and "F" otherwise.
            model.gender = man.isChecked() ? "M" : "F";
            model.idcard = idCard.getText().toString();
            new RegisterSubmitTask(this, this).setClass(model).requestIndex();
        }
    }

    private void InitDate() {
        registerDepart.setText(model.dept_name);
        registerName.setText(model.doctor_name);
        registerType.setText(model.doctor_title);
        registerPrice.setText(getString(R.string.fee, model.fee));
        registerTime.setText(model.admit_date);
        AppConfig config = AppConfig.getInstance(this);
        // Patient fields are prefilled from stored account data. The phone field uses the stored
        // user name.
        String pname = config.getDecrypt("real_name");
        String pphone = config.getUserName();
        String pidcard = config.getDecrypt("id_card");
        patientName.setText(pname);
        patientPhone.setText(pphone);
        idCard.setText(pidcard);
        address.setText(config.getDecrypt("addresss"));
        // Calling equals on the literal also covers a missing value: anything but "1", null
        // included, selects the female button.
        if ("1".equals(config.get("user_sex"))) {
            man.setChecked(true);
        } else {
            feman.setChecked(true);
        }
    }

    private void init(Bundle savedInstanceState) {
        // A fresh launch reads the model from the Intent extra "model". A recreated activity
        // restores it from the state written in onSaveInstanceState.
        if (savedInstanceState == null) {
            model = getIntent().getParcelableExtra("model");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            model = savedInstanceState.getParcelable("model");
        }
    }

    @OnClick(R.id.header_left_small)
    public void back() {
        UIHelper.exit(this, this).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on resume so the submit and code buttons match the current field contents.
        watcherFactory.valid();
        isEnable();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putParcelable("model", model);
    }

    @Override
    public void onLoadFinish(String[] result) {
        // Combines model fields with the task result into the detail screen's string array. result
        // must hold at least four entries, of which indexes 0, 1 and 3 are used.
        Intent i = new Intent(this, RegisterDetailActivity.class);
        String[] infos = new String[11];
        infos[0] = model.dept_name;
        infos[1] = model.doctor_name;
        // Date and chosen time range are joined by one space, so admit_date "D" and range "R" give
        // "D R".
        infos[2] = model.admit_date + " " + model.admit_range;
        infos[3] = model.name;
        infos[4] = model.idcard;
        infos[5] = model.phone;
        infos[6] = model.address;
        infos[7] = result[0];
        infos[8] = result[1];
        infos[9] = result[3];
        i.putExtra("infos", infos);
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (true is returned) after showing the exit dialog. All other
        // keys fall through to the default handling.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                UIHelper.exit(this, this).show();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button closes the screen; any other button leaves it open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // No refresh task is supplied for this screen.
        return null;
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Re-enabled regardless of the phone field, and isRun is cleared so the phone watcher
            // controls the button again.
            vfButton.setEnabled(true);
            vfButton.setText(R.string.user_ver_tip);
            isRun = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Every tick disables the button again and keeps isRun set while time remains.
            vfButton.setEnabled(false);
            isRun = true;
            // Shows whole seconds left, rounded down by integer division: 59400 ms gives "59".
            vfButton.setText(AppContext.getAppContext().getString(R.string.user_next_times, String.valueOf(millisUntilFinished / 1000)));
        }
    }

    int position;

    @Override
    public void onItemClick(ActionItem item, int position) {
        // position indexes model.queues because pop() added labels in queue order. It is stored so
        // that pop() can preselect the same entry.
        times.setText(item.getText());
        model.admit_range = item.getText().toString();
        model.queue_no = model.queues.get(position).queue_no;
        this.position = position;
    }
}
