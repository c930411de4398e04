/*
 * Shows a finished registration as a read-only key/value list, with a button and the Back key both
 * leading to HomeActivity. The ten display values arrive as the string array "infos": from the
 * launching intent on first creation, or from the saved state on re-creation. init() pairs each
 * index with a fixed label before handing the rows to DetailKeyValueNoArrowAdapter.
 */
package com.lanrelor.basichosptial.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.basichosptial.adapter.DetailKeyValueNoArrowAdapter;
import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.uitls.ActivityUtils;

public class RegisterDetailActivity extends BaseActivity {

    private ArrayList<KeyValueModel> items;
    /**
     * Holds the values by position, in the order init() labels them; saved and restored under the
     * key "infos".
     */
    String[] infos;
    @InjectView(R.id.submit)
    Button submit;
    @InjectView(R.id.register_tip)
    TextView tag;
    @InjectView(R.id.list_view)
    LinearListView list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_detail);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.register_info).setHome();
        // Order matters: init(savedInstanceState) fills infos, which init() then reads. init()
        // also dereferences submit, tag and list, so it runs after BK.inject.
        init(savedInstanceState);
        init();
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            infos = getIntent().getStringArrayExtra("infos");
        } else {
            // Icepick restores the state it manages first; infos itself is read separately, from
            // the same key that onSaveInstanceState writes.
            Bundles.restoreInstanceState(this, savedInstanceState);
            infos = savedInstanceState.getStringArray("infos");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putStringArray("infos", infos);
    }

    /**
     * infos must hold at least ten entries (indexes 0 to 9); a shorter array throws
     * ArrayIndexOutOfBoundsException and a null one throws NullPointerException. Rows keep the
     * array's order, so for example infos[8] appears under the register_fee label and infos[9]
     * under register_address_1.
     */
    private void init() {
        submit.setText(R.string.back_home);
        tag.setText(R.string.register_tag_1);
        items = new ArrayList<>();
        KeyValueModel m = new KeyValueModel();
        m.value = infos[0];

        m.key(R.string.register_doctor_dept);
        items.add(m);
        KeyValueModel m1 = new KeyValueModel();
        m1.value = infos[1];
        m1.key(R.string.register_doctor_name);
        items.add(m1);
        KeyValueModel m2 = new KeyValueModel();
        m2.value = infos[2];
        m2.key(R.string.register_doctor_look_time);
        items.add(m2);
        KeyValueModel m3 = new KeyValueModel();
        m3.value = infos[3];
        m3.key(R.string.register_patient_name);
        items.add(m3);
        KeyValueModel m4 = new KeyValueModel();
        m4.value = infos[4];
        m4.key(R.string.register_patient_idcard);
        items.add(m4);
        KeyValueModel m5 = new KeyValueModel();
        m5.value = infos[5];
        m5.key(R.string.register_patient_phone);
        items.add(m5);
        KeyValueModel m6 = new KeyValueModel();
        m6.value = infos[6];
        m6.key(R.string.register_address);
        items.add(m6);
        KeyValueModel m7 = new KeyValueModel();
        m7.value = infos[7];
        m7.key(R.string.register_seq_code);
        items.add(m7);
        KeyValueModel m8 = new KeyValueModel();
        m8.value = infos[8];
        m8.key(R.string.register_fee);
        items.add(m8);
        KeyValueModel m9 = new KeyValueModel();
        m9.value = infos[9];
        m9.key(R.string.register_address_1);
        items.add(m9);
        list.setAdapter(new DetailKeyValueNoArrowAdapter(this, items));
    }


    @OnClick(R.id.submit)
    public void home() {
        ActivityUtils.startActivity(this, HomeActivity.class);
    }

    /**
     * Back is consumed (returns true) and opens HomeActivity instead of finishing. Every other key
     * returns false without reaching super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.startActivity(this, HomeActivity.class);
            return true;
        }
        return false;
    }

}
