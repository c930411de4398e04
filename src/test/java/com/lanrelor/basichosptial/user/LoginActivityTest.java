/*
 * Covers the login screen: remembered credentials, auto-login, forgetting a stored password, input
 * checks, and the picture code required after repeated failures. The first test steers each later
 * start by resetting AppContext.isLogin or AppContext.session and the auto_login config. That
 * state carries from one step to the next, so the steps must run in this order.
 */
package com.lanrelor.basichosptial.user;

import android.widget.CheckBox;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends UserTestBase {

    /** From the "my" tab: log in with auto-login ticked, land on the target; later starts log in by themselves. */
    @Test
    public void logInFromMyTabRemembersAndLogsInAgainByItself() {
        HomeActivity home = myTab();
        // While logged out, the report entry opens LoginActivity first.
        click(home, R.id.user_report);
        LoginActivity login = open(home, LoginActivity.class);
        type(login, R.id.user_name, "13800000001");
        type(login, R.id.user_pass, "abc123");
        click(login, R.id.user_auto_login);
        // Ticking auto-login also ticks "remember password".
        assertTrue(((CheckBox) login.findViewById(R.id.user_rember_psw)).isChecked());
        click(login, R.id.submit);
        waitUntil(login::isFinishing);
        assertEquals("13800000001", api.sessionUser(AppContext.session));
        // After login the screen the user first asked for, UserReportActivity, is started, and the
        // profile name is stored decrypted in AppConfig.
        next(login, UserReportActivity.class);
        assertEquals("张三", AppConfig.getInstance(login).getDecrypt("real_name"));

        // Only the login flag is cleared, so a new login screen fills in the stored account and
        // finishes by itself.
        AppContext.isLogin = false;
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", text(again, R.id.user_name));
        assertEquals("abc123", text(again, R.id.user_pass));
        waitUntil(again::isFinishing);
        assertTrue(AppContext.isLogin);

        // With the session cleared too, starting HomeActivity must log in again without a form and
        // get a new session for the same user.
        AppContext.isLogin = false;
        AppContext.session = null;
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitUntil(() -> AppContext.isLogin);
        assertEquals("13800000001", api.sessionUser(AppContext.session));

        // with auto-login off, unticking "remember" forgets the stored password
        AppContext.isLogin = false;
        // Auto-login is switched off so that this form stays open and can be submitted by hand.
        AppConfig.getInstance(login).set("auto_login", "0");
        LoginActivity forget = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("abc123", text(forget, R.id.user_pass));
        // The box is ticked from before, so this click unticks it, and the password is then
        // dropped after a successful login.
        click(forget, R.id.user_rember_psw);
        click(forget, R.id.submit);
        waitUntil(forget::isFinishing);
        assertEquals("", text(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.user_pass));
    }

    /** Bad phone and short password are refused on the screen; after three wrong passwords a picture code is asked. */
    @Test
    public void checksInputAndAsksForPictureCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A seven-digit phone fails the local check with valid_phone before any request is sent.
        type(login, R.id.user_name, "1380000");
        type(login, R.id.user_pass, "abc123");
        click(login, R.id.submit);
        assertEquals(login.getString(R.string.valid_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_name, "13800000001");
        // A three-character password fails with valid_pass.
        type(login, R.id.user_pass, "abc");
        click(login, R.id.submit);
        assertEquals(login.getString(R.string.valid_pass), ShadowToast.getTextOfLatestToast());

        type(login, R.id.user_pass, "wrong1");
        for (int i = 0; i < 3; i++) {
            // The toast is cleared each round so that every failed attempt must raise its own
            // error toast.
            ShadowToast.reset();
            click(login, R.id.submit);
            waitToast("用户名或密码错误");
        }
        type(login, R.id.user_pass, "abc123");
        // After three failures even the right password is held back until the picture code field
        // appears.
        click(login, R.id.submit);
        waitUntil(() -> login.findViewById(R.id.user_code_layout).isShown());
        // The expected code is read from the test server under the login screen's guid.
        type(login, R.id.user_code, api.captchaCode(login.guid));
        click(login, R.id.submit);
        waitUntil(login::isFinishing);
        assertEquals("13800000001", api.sessionUser(AppContext.session));
    }
}
