/*
 * Resets a forgotten password starting from the login screen. The phone typed there is carried
 * into the reset form. The SMS code is taken from the test server, and mismatched passwords are
 * refused locally. The login screen is then reused through its controller: it must show the phone
 * with an empty password and accept the new one.
 */
package com.lanrelor.basichosptial.user;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppContext;

import static org.junit.Assert.assertEquals;

public class UserForgetPassActivityTest extends UserTestBase {

    /** From login: SMS code, new password, back on the login screen with the phone filled; the new password works. */
    @Test
    public void resetsForgottenPasswordAndReturnsToLogin() {
        // The controller is kept so that the intent the reset screen starts can later be delivered
        // to this same login instance.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        type(login, R.id.user_name, "13800000001");
        click(login, R.id.user_password_find);
        UserForgetPassActivity forget = open(login, UserForgetPassActivity.class);
        assertEquals("13800000001", text(forget, R.id.user_phone));
        click(forget, R.id.user_config_num);
        waitToast(forget.getString(R.string.user_sms_msg));
        // The SMS code is read from what the test server last sent to this phone.
        type(forget, R.id.user_ver, api.lastSmsCode("13800000001"));
        type(forget, R.id.user_pass, "reset1");
        type(forget, R.id.user_config_pass, "reset2");
        click(forget, R.id.submit);
        // A confirmation that differs from the password is refused locally with valid_pass_same.
        assertEquals(forget.getString(R.string.valid_pass_same), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.user_config_pass, "reset1");
        click(forget, R.id.submit);
        waitToast(forget.getString(R.string.user_change_pass_success));
        // The LoginActivity intent started by the reset screen is delivered to the existing login
        // screen as a new intent, which fills in the phone and clears the password field.
        c.newIntent(next(forget, LoginActivity.class));
        assertEquals("13800000001", text(login, R.id.user_name));
        assertEquals("", text(login, R.id.user_pass));
        type(login, R.id.user_pass, "reset1");
        click(login, R.id.submit);
        waitUntil(() -> AppContext.isLogin);
    }
}
