/*
 * Shows the registration notice with an expandable extra section and two buttons. One opens the
 * department list after a login and profile check; the other opens CallNumberListActivity. The
 * open image toggles the more section and swaps its own icon to match.
 */
package com.lanrelor.basichosptial.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.basichosptial.call.CallNumberListActivity;
import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.basichosptial.user.UpdateUserInfoActivity;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.uitls.ViewUtils;

public class RegisterNoteActivity extends BaseActivity {
    @InjectView(R.id.register_note_more)
    View more;
    @InjectView(R.id.register_note_open)
    ImageView open;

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
     * Reads the current visibility of more to choose the direction. When it is visible, setGone
     * gets true and the icon becomes the open selector; otherwise setGone gets false and the icon
     * becomes the close selector.
     */
    @OnClick(R.id.register_note_open)
    public void open() {
        if (more.getVisibility() == View.VISIBLE) {
            ViewUtils.setGone(more, true);
            open.setImageResource(R.drawable.btn_register_note_open_selector);
        } else {
            ViewUtils.setGone(more, false);
            open.setImageResource(R.drawable.btn_register_note_close_selector);
        }
    }

    /**
     * Unlike RegisterMainActivity, a logged-out user is sent straight to LoginActivity with
     * from=1, and an incomplete profile goes to UpdateUserInfoActivity with from=1. Both cases
     * return false, so submit() starts RegisterDepartListActivity only when the user is logged in
     * and AppConfig reports the profile full.
     */
    private boolean isLogin() {
        boolean isLogin = AppContext.isLogin;
        if (isLogin) {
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
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", 1);
        startActivity(intent);
        return false;
    }
}
