/*
 * Covers UserRegisterActivity opened from LoginActivity. fill() requests an SMS code, reads it
 * back from the test server, and enters it along with the password twice, leaving only the submit
 * to each test. The same screen either registers a new phone or, when the server already knows the
 * phone, switches to resetting its password; both paths end logged in on the home screen. The last
 * test first fails a login three times, so the login that follows registering needs a picture code
 * and returns to the login screen instead.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppContext;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserRegisterActivityTest extends UserTestBase {

    /**
     * Returns before submit, with the screen's isForgetPass already set by the reply to the code
     * request.
     */
    private static UserRegisterActivity fill(LoginActivity login, String phone, String pass) {
        click(login, R.id.user_register);
        UserRegisterActivity reg = open(login, UserRegisterActivity.class);
        type(reg, R.id.user_phone, phone);
        // Clearing earlier toasts makes the wait below react only to the toast of this code
        // request.
        ShadowToast.reset();
        click(reg, R.id.user_config_num);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The code is taken from the server rather than from a real SMS.
        type(reg, R.id.user_ver, api.lastSmsCode(phone));
        type(reg, R.id.user_pass, pass);
        type(reg, R.id.user_config_pass, pass);
        return reg;
    }

    /** A new phone gets an SMS code, registers and is logged in, then the home screen opens. */
    @Test
    public void registersWithSmsCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserRegisterActivity reg = fill(login, "13900000009", "pass99");
        // A phone the server does not know keeps the screen in register mode.
        assertFalse(reg.isForgetPass);
        assertEquals(reg.getString(R.string.user_sms_msg), ShadowToast.getTextOfLatestToast());
        click(reg, R.id.submit);
        // Login is global state in AppContext, polled until the automatic login after registering
        // completes.
        waitUntil(() -> AppContext.isLogin);
        waitToast(reg.getString(R.string.user_login_success_msg));
        assertNotNull(api.account("13900000009"));
        // The app's session must belong to the newly registered phone on the server.
        assertEquals("13900000009", api.sessionUser(AppContext.session));
        next(reg, HomeActivity.class);
    }

    /** A registered phone (server code 20) switches the screen to reset; the new password then logs in. */
    @Test
    public void registeredPhoneSwitchesToPasswordReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        UserRegisterActivity reg = fill(login, "13800000001", "newpw1");
        // The existing account 13800000001 switches the screen into reset mode, which also hides
        // the recommend-code field.
        assertTrue(reg.isForgetPass);
        assertEquals(View.GONE, reg.findViewById(R.id.layout_user_recommend_code).getVisibility());
        click(reg, R.id.submit);
        waitUntil(() -> AppContext.isLogin);
        assertEquals("13800000001", api.sessionUser(AppContext.session));
        next(reg, HomeActivity.class);
    }

    /** When the login after registering asks for a picture code, the login screen gets the phone. */
    @Test
    public void loginAfterRegisterNeedingPictureCodeFillsLoginPhone() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        type(login, R.id.user_name, "13900000009");
        type(login, R.id.user_pass, "pass99");
        // Three wrong logins for the same name, each confirmed by its error toast, so that the
        // next login for this phone asks for a picture code.
        for (int i = 0; i < 3; i++) {
            ShadowToast.reset();
            click(login, R.id.submit);
            waitToast("用户名或密码错误");
        }
        // Clears the login name, so the value checked at the end can only come from the register
        // screen's hand-back.
        type(login, R.id.user_name, "");
        UserRegisterActivity reg = fill(login, "13900000009", "pass99");
        click(reg, R.id.submit);
        waitUntil(() -> shadowOf(reg).peekNextStartedActivity() != null);
        // Delivers the register screen's intent to the existing login activity as a new intent.
        c.newIntent(next(reg, LoginActivity.class));
        assertEquals("13900000009", text(login, R.id.user_name));
        // The password field is left empty and the user stays logged out.
        assertEquals("", text(login, R.id.user_pass));
        assertFalse(AppContext.isLogin);
    }
}
