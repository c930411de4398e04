/*
 * Lets the user turn four notification options on or off, with each choice confirmed by the
 * server. onCreate copies the stored values from AppConfig into the switches before attaching
 * listeners, then registers this activity as listener for all four. Each change by the user builds
 * a one-off UserSettingTask that carries only that switch's field and sends it. Its finishRequest
 * either saves the value or flips the switch back. The binding flag is the shared state that keeps
 * changes made in code from sending requests.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.lanrelor.basichosptial.user.task.UserSettingTask;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;

/**
 * 设置: push, sound, vibration and do-not-disturb switches. Each change is sent at once through
 * UserSettingTask ("1" on, "0" off); the value is kept in AppConfig only when the server accepted it,
 * otherwise the switch goes back. A row below opens the user centre.
 */
public class UserSettingActivity extends BaseLoadingActivity<String> implements CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.user_setting_push)
    CheckBox push;
    @InjectView(R.id.user_setting_sound)
    CheckBox sound;
    @InjectView(R.id.user_setting_vibrate)
    CheckBox vibrate;
    @InjectView(R.id.user_setting_disturb)
    CheckBox disturb;

    /**
     * Read in onCreate; after that, values are written to it only from the request callbacks.
     */
    private AppConfig config;
    // Set while a switch is changed from code, so no request is sent for it.
    private boolean binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_setting);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.user_setting_title);
        config = AppConfig.getInstance(this);
        // Raised while the stored values are copied in, so the switches can be set without any
        // request being sent.
        binding = true;
        // Push, sound and vibrate show on unless the stored value is "0", and do-not-disturb shows
        // on only when it is "1". So an absent or other value shows the first three on and
        // do-not-disturb off.
        push.setChecked(!"0".equals(config.get("is_push")));
        sound.setChecked(!"0".equals(config.get("is_sound")));
        vibrate.setChecked(!"0".equals(config.get("is_vibrate")));
        disturb.setChecked("1".equals(config.get("is_disturb")));
        binding = false;
        // Listeners are attached only after the initial values are set, so opening the screen
        // sends nothing.
        push.setOnCheckedChangeListener(this);
        sound.setOnCheckedChangeListener(this);
        vibrate.setOnCheckedChangeListener(this);
        disturb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        if (binding) {
            return;
        }
        final String value = isChecked ? "1" : "0";
        // Any button that is not one of the first three is taken as disturb; the if chain below
        // uses the same order to pick the setter.
        final String key = buttonView == push ? "is_push" : buttonView == sound ? "is_sound"
                : buttonView == vibrate ? "is_vibrate" : "is_disturb";
        // Each request keeps its own switch, key and value, so its answer stores or reverts only that one.
        UserSettingTask task = new UserSettingTask(this, this) {
            @Override
            public void finishRequest(Message msg) {
                super.finishRequest(msg);
                // Only a what of 200 stores the value; any other message leaves AppConfig as it
                // was.
                if (msg.what == 200) {
                    config.set(key, value);
                } else {
                    // binding is raised around the revert so the listener call the revert triggers
                    // returns at once instead of sending another request.
                    binding = true;
                    // Sets the opposite of the requested value: a failed "1" goes back to off and
                    // a failed "0" goes back on.
                    buttonView.setChecked(!"1".equals(value));
                    binding = false;
                }
            }
        };
        if (buttonView == push) {
            task.setIs_push(value);
        } else if (buttonView == sound) {
            task.setIs_sound(value);
        } else if (buttonView == vibrate) {
            task.setIs_vibrate(value);
        } else {
            task.setIs_disturb(value);
        }
        // Several changes can each have a request in flight at once; each callback uses only the
        // switch, key and value it captured.
        task.requestIndex();
    }

    /**
     * Opens the user centre (profile, change password, booking history, log out).
     */
    public void center() {
        startActivity(new Intent(this, UserCenterActivity.class));
    }

    /**
     * Left empty; each change's outcome is handled in the finishRequest override, not here.
     */
    @Override
    public void onLoadFinish(String ob) {
    }
}
