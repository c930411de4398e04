/*
 * Shows the registration notice screen and routes its two buttons. One goes to the department list
 * only after a login and profile check; the other opens CallNumberListActivity with no check.
 */
package com.lanrelor.basichosptial.register;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lanrelor.basichosptial.call.CallNumberListActivity;
import com.lanrelor.basichosptial.user.UpdateUserInfoActivity;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.uitls.ActivityUtils;

public class RegisterMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_note);
        BK.inject(this);
        new HeaderView(this).setHome().setTitle(R.string.register_note_title);
    }


    @OnClick(R.id.register_note_submit_1)
    public void submit() {
        if (isLogin()) {
            startActivity(new Intent(this, RegisterDepartListActivity.class));
        }
    }

    @OnClick(R.id.register_note_submit_2)
    public void call() {
        startActivity(new Intent(this, CallNumberListActivity.class));
    }

    /**
     * Three outcomes: logged in with a full profile returns true; logged in with an incomplete
     * profile opens UpdateUserInfoActivity with from=1 and returns false; not logged in hands
     * RegisterDepartListActivity to ActivityUtils.startLoginForActivity and returns false. Only
     * the true case lets submit() start the department list itself.
     */
    private boolean isLogin() {
        if (AppContext.isLogin) {
            boolean isInfoFull = AppConfig.getInstance(this).isFull();
            if (!isInfoFull) {
                Intent intent = new Intent(this, UpdateUserInfoActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                return false;
            } else {
                return true;
            }
        }
        ActivityUtils.startLoginForActivity(this, RegisterDepartListActivity.class);
        return false;
    }

}
