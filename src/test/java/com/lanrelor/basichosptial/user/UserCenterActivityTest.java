/*
 * Covers settings and the user centre. Switches are checked on both the server account and the
 * local AppConfig, even when two are toggled before the first reply arrives. Profile links must
 * each start their own screen. Logging out clears the session and auto-login, and a password
 * change is checked locally and then on the server before the user is logged out.
 */
package com.lanrelor.basichosptial.user;

import android.widget.CheckBox;

import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserCenterActivityTest extends UserTestBase {

    /** "my" tab → settings → user centre: shows the name, opens the profile links, logs out. */
    @Test
    public void settingsOpenUserCentreWithProfileLinksAndLogOut() {
        login();
        HomeActivity home = myTab();
        click(home, R.id.user_setting);
        UserSettingActivity setting = open(home, UserSettingActivity.class);
        click(setting, R.id.user_setting_disturb);
        // The do-not-disturb switch is sent to the server, and its account field becomes "1".
        waitUntil(() -> "1".equals(api.account("13800000001").optString("is_disturb")));
        click(setting, R.id.user_setting_center);
        UserCenterActivity centre = open(setting, UserCenterActivity.class);
        assertEquals("张三", text(centre, R.id.user_center_name));
        // Each link click must start the matching screen, checked by next before the following
        // click.
        click(centre, R.id.user_change_user_info);
        next(centre, UpdateUserInfoActivity.class);
        click(centre, R.id.user_change_pass);
        next(centre, UpdatePassActivity.class);
        click(centre, R.id.user_book_history);
        next(centre, UserRegisterHistoryActivity.class);
        // The centre's submit logs out: it finishes, clears isLogin and the session, and sets
        // auto_login to "0" so the next start does not log in again.
        click(centre, R.id.submit);
        assertTrue(centre.isFinishing());
        assertFalse(AppContext.isLogin);
        assertNull(AppContext.session);
        assertEquals("0", AppConfig.getInstance(centre).get("auto_login"));
    }

    /** Settings: two switches changed before the first answer arrives are both stored, on the server and in the app. */
    @Test
    public void keepsTwoQuickSwitches() {
        login();
        HomeActivity home = myTab();
        click(home, R.id.user_setting);
        UserSettingActivity setting = open(home, UserSettingActivity.class);
        click(setting, R.id.user_setting_sound);
        // The second switch is tapped before the first request has answered; settle then lets both
        // finish, so a late reply to the first must not overwrite the second change.
        click(setting, R.id.user_setting_vibrate);
        settle();
        JSONObject account = api.account("13800000001");
        AppConfig config = AppConfig.getInstance(setting);
        for (String key : new String[]{"is_sound", "is_vibrate"}) {
            assertEquals(key, "0", account.optString(key));
            assertEquals(key, "0", config.get(key));
        }
        // The checkbox must agree with the stored value once both replies are in.
        assertFalse(((CheckBox) setting.findViewById(R.id.user_setting_sound)).isChecked());
    }

    /** Change password from the user centre: the server checks the old one, then the user is logged out. */
    @Test
    public void changesPasswordThenLogsOut() {
        login();
        UserCenterActivity centre = org.robolectric.Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre, R.id.user_change_pass);
        UpdatePassActivity up = open(centre, UpdatePassActivity.class);
        type(up, R.id.user_old_pass, "wrong1");
        type(up, R.id.user_new_pass, "newpw1");
        type(up, R.id.user_config_pass, "newpw2");
        click(up, R.id.submit);
        // A new password that differs from its confirmation is refused locally with
        // user_pass_not_same.
        assertEquals(up.getString(R.string.user_pass_not_same), ShadowToast.getTextOfLatestToast());
        type(up, R.id.user_config_pass, "newpw1");
        click(up, R.id.submit);
        // A wrong old password is refused by the server, and the user stays logged in.
        waitToast("原密码错误");
        assertTrue(AppContext.isLogin);
        type(up, R.id.user_old_pass, "abc123");
        click(up, R.id.submit);
        // After a successful change the screen finishes, and the user is logged out and shown the
        // success toast.
        waitUntil(up::isFinishing);
        assertFalse(AppContext.isLogin);
        assertEquals(up.getString(R.string.user_change_pass_success), ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the change reached the server.
        login("13800000001", "newpw1");
    }
}
