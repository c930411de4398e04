/*
 * Shows one booking record as a key/value list and lets the user request its cancellation. The
 * type and id come from the launching intent, or from the saved state after recreation. init then
 * starts a UserBookHistoryDetailTask for that id, and its String[] result reaches onLoadFinish,
 * which builds the list. The submit button opens a confirmation dialog with this activity as its
 * listener, and a positive answer sends a CancelRegisterTask with order_id and phone. Only type 0
 * is handled; any other type leaves the header untitled and sends no request.
 */
package com.lanrelor.basichosptial.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.adapter.DetailKeyValueNoArrowAdapter;
import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.basichosptial.user.task.CancelRegisterTask;
import com.lanrelor.basichosptial.user.task.UserBookHistoryDetailTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.UIHelper;
import zj.health.patient.uitls.ViewUtils;

public class UserRegisterDetailActivity extends BaseLoadViewActivity<String[]>
        implements
        DialogInterface.OnClickListener {
    @InjectView(R.id.register_tip)
    TextView tag;
    @InjectView(R.id.list_view)
    LinearListView list;
    @InjectView(R.id.submit)
    Button submit;

    // 0预约记录 (book)
    int type;
    /**
     * Record id passed to the detail task; it is 0 when the intent carries no "id" extra.
     */
    long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_detail);
        BK.inject(this);
        // init(Bundle) must run first because the no-argument init switches on the type that it
        // sets.
        init(savedInstanceState);
        init();
    }

    private void init(Bundle savedInstanceState) {
        // A fresh start reads the intent extras, while recreation reads the keys that
        // onSaveInstanceState wrote, so a rotated screen shows the same record.
        if (savedInstanceState == null) {
            type = getIntent().getIntExtra("type", 0);
            id = getIntent().getLongExtra("id", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            type = savedInstanceState.getInt("type");
            id = savedInstanceState.getLong("id");
        }

        // The button text is set unconditionally here; book later decides whether the button stays
        // visible.
        submit.setText(R.string.register_cancle);
    }

    private void init() {
        switch (type) {
            case 0:
                tag.setText(R.string.register_detail_tag);
                new HeaderView(this).setTitle(R.string.register_info);
                // The request is sent on every create, recreation included, so the detail is
                // fetched again rather than restored.
                new UserBookHistoryDetailTask(this, this).setClass(id).requestIndex();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys written here must match the ones read back in init(Bundle).
        Bundles.saveInstanceState(this, outState);
        outState.putInt("type", type);
        outState.putLong("id", id);
    }

    @Override
    protected int loadResId() {
        return R.id.register_detail_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.register_detail_content;
    }

    @Override
    public void onLoadFinish(String[] result) {
        switch (type) {
            case 0:
                book(result);
                break;
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

    /**
     * Reads info[0] to info[7], info[9] and info[10], so the array needs at least 11 entries. A
     * shorter array throws ArrayIndexOutOfBoundsException at info[10] before any row is built. The
     * rows appear in the order they are added below.
     */
    private void book(String[] info) {


        // Any value other than exactly "1" hides the cancel button, including null, "0" or " 1".
        if (!"1".equals(info[10])) {
            ViewUtils.setGone(submit, true);
        }

        ArrayList<KeyValueModel> list_item = new ArrayList<KeyValueModel>();
        KeyValueModel model = new KeyValueModel();
        model.value = info[0];
        model.key(R.string.register_doctor_dept);
        list_item.add(model);

        KeyValueModel model1 = new KeyValueModel();
        model1.value = info[1];
        model1.key(R.string.register_doctor_name);
        list_item.add(model1);

        KeyValueModel model2 = new KeyValueModel();
        model2.value = info[2];
        model2.key(R.string.register_doctor_look_time);
        list_item.add(model2);

        KeyValueModel model3 = new KeyValueModel();
        model3.value = info[3];
        model3.key(R.string.register_patient_name);
        list_item.add(model3);

        KeyValueModel model4 = new KeyValueModel();
        model4.value = info[4];
        model4.key(R.string.register_patient_idcard);
        list_item.add(model4);

        KeyValueModel model5 = new KeyValueModel();
        model5.value = info[5];
        model5.key(R.string.register_patient_phone);
        list_item.add(model5);

        KeyValueModel model6 = new KeyValueModel();
        model6.value = info[6];
        model6.key(R.string.register_seq_code);
        list_item.add(model6);

        KeyValueModel model7 = new KeyValueModel();
        model7.value = info[7];
        model7.key(R.string.register_fee);
        list_item.add(model7);

        KeyValueModel model8 = new KeyValueModel();
        model8.value = info[9];
        model8.key(R.string.register_address_1);
        list_item.add(model8);

        // Each call builds a new list and a new adapter, so a reload replaces the rows instead of
        // appending to them.
        list.setAdapter(new DetailKeyValueNoArrowAdapter(this, list_item));
    }

    @OnClick(R.id.submit)
    public void cancle() {
        // Passing this as the listener routes the dialog's buttons to onClick below.
        UIHelper.cancel(this, this).show();
    }

    /**
     * Both values are sent with the cancel request. They change only through setOrderId and
     * setPhone and hold null until one of those is called.
     */
    String order_id;
    String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOrderId(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends a request; this handler does nothing for any other
        // button.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            new CancelRegisterTask(this, this).setClass(order_id, phone).requestIndex();
        }
    }

}
