/*
 * Shows the user's account hub. onResume shows or hides the login button, the name label and the
 * logout button from the global AppContext.isLogin flag, and fills the name from the decrypted
 * stored real name. Most menu entries pass through isLogin, which opens LoginActivity instead when
 * no one is logged in. BK.inject in onCreate wires the views and clicks, so setContentView must
 * run before it.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.basichosptial.register.RegisterNoteActivity;
import com.lanrelor.basichosptial.report.ReportListActivity;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.uitls.ViewUtils;

public class UserCenterActivity extends BaseActivity {

    @InjectView(R.id.user_center_name)
    TextView name;
    @InjectView(R.id.user_center_login)
    Button login;
    @InjectView(R.id.submit)
    Button logout;

    private AppConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_center);
        BK.inject(this);
        new HeaderView(this).setHome().setTitle(R.string.user_info_center_title);
        // Kept for onResume and report to read. onCreate sets it before onResume runs.
        config = AppConfig.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility is recomputed on every resume, so returning from LoginActivity refreshes the
        // screen. The login button gets isLogin, while the name and logout get its negation, so
        // the two groups always receive opposite flags.
        ViewUtils.setGone(login, AppContext.isLogin);
        ViewUtils.setGone(name, !AppContext.isLogin);
        ViewUtils.setGone(logout, !AppContext.isLogin);
        if (AppContext.isLogin) {
            String realName = config.getDecrypt("real_name");
            // A null or empty stored name falls back to a fixed string resource instead of a blank
            // label.
            if (TextUtils.isEmpty(realName)) {
                name.setText(R.string.user_info_ok);
            } else {
                name.setText(realName);
            }

        }
    }

    /**
     * Returns the login state. When logged out it also launches LoginActivity, so callers just
     * skip their own navigation on false.
     */
    private boolean isLogin() {
        if (AppContext.isLogin) {
            return true;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
    }

    @OnClick(R.id.submit)
    public void logout() {
        // Clears the in-memory session and stores auto_login as "0" in the config, then closes
        // this screen.
        AppConfig config = AppConfig.getInstance(this);
        AppContext.isLogin = false;
        AppContext.session = null;
        config.set("auto_login", "0");
        finish();
    }

    @OnClick({R.id.user_change_user_info, R.id.user_center_name})
    public void info() {
        if (isLogin()) {
            startActivity(new Intent(this, UpdateUserInfoActivity.class));
        }
    }

    @OnClick(R.id.user_change_pass)
    public void updatePass() {
        if (isLogin()) {
            startActivity(new Intent(this, UpdatePassActivity.class));
        }
    }

    @OnClick(R.id.user_book_history)
    public void bookHistory() {
        if (isLogin()) {
            startActivity(new Intent(this, UserRegisterHistoryActivity.class));
        }
    }

    /**
     * The notes screen asks for login itself before booking; its call numbers need none.
     */
    @OnClick(R.id.user_register_note)
    public void registerNote() {
        startActivity(new Intent(this, RegisterNoteActivity.class));
    }

    /**
     * Lists the reports of the treatment card the profile form stores: type 0 the examinations,
     * type 1 the lab tests.
     */
    @OnClick({R.id.user_report_jc, R.id.user_report_jy})
    public void report(View view) {
        if (isLogin()) {
            Intent intent = new Intent(this, ReportListActivity.class);
            // Any id other than user_report_jc, that is user_report_jy, maps to type 1.
            intent.putExtra("type", view.getId() == R.id.user_report_jc ? 0 : 1);
            intent.putExtra("patientId", config.getDecrypt(AppConfig.TREATE_CARD));
            startActivity(intent);
        }
    }
    @OnClick(R.id.user_center_login)
    public void login(){
        // The result is ignored. When logged out the call opens LoginActivity; when already logged
        // in it does nothing.
        isLogin();
    }
}
