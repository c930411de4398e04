/*
 * Checks the rules beneath the account screens: ValidUtils' input checks, AesUtils encryption, the
 * per-user encrypted AppConfig store, and the handling of an expired session. The first three are
 * plain checks on sample values. The last logs in, then changes the password on the server outside
 * the app so the app's session is no longer known, and follows the app back through the login
 * screen.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.widget.EditText;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.uitls.ValidUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserRulesTest extends UserTestBase {

    /** Phone, password, same-text and ID card checks of the account screens. */
    @Test
    public void validUtilsAcceptOnlyWellFormedInput() {
        // Eleven digits starting with 1 pass; ten or twelve digits, a leading 2, a letter, empty
        // input and null all fail.
        assertTrue(ValidUtils.isValidPhoneNumber("13800000001"));
        for (String bad : new String[]{"1380000000", "138000000011", "23800000001", "1380000000a", "", null}) {
            assertFalse(bad, ValidUtils.isValidPhoneNumber(bad));
        }
        // Passwords of 6 and 16 characters pass, while 5 or 17 characters, an inner space and null
        // fail.
        assertTrue(ValidUtils.isValidPass("abc123"));
        assertTrue(ValidUtils.isValidPass("abcdefghij123456"));
        for (String bad : new String[]{"abc12", "abcdefghij1234567", "abc 123", null}) {
            assertFalse(bad, ValidUtils.isValidPass(bad));
        }
        assertTrue(ValidUtils.isSame("abc123", "abc123"));
        assertFalse(ValidUtils.isSame("abc123", "abc124"));
        assertFalse(ValidUtils.isSame(null, "abc123"));
        // isValidIdCard reads an EditText, so each sample is set on a real view.
        EditText card = new EditText(RuntimeEnvironment.getApplication());
        // Both the 15-digit and the 18-character forms pass, with X allowed as the last character.
        for (String good : new String[]{"330106900101123", "33010619900101123X", "330106199001011234"}) {
            card.setText(good);
            assertTrue(good, ValidUtils.isValidIdCard(card));
        }
        // 17 and 19 characters, a Y as the last character, and empty input all fail.
        for (String bad : new String[]{"33010619900101123", "3301061990010112345", "33010619900101123Y", ""}) {
            card.setText(bad);
            assertFalse(bad, ValidUtils.isValidIdCard(card));
        }
    }

    /** What encryptValue makes only the same key opens; passwords give a stable token for the server. */
    @Test
    public void aesRoundTripNeedsTheSameKey() {
        String secret = AesUtils.encryptValue("13800000001", "abc123 密码");
        assertNotEquals("abc123 密码", secret);
        assertEquals("abc123 密码", AesUtils.decryptValue("13800000001", secret));
        // Decrypting with a different phone as the key must not give back the plain text.
        assertNotEquals("abc123 密码", AesUtils.decryptValue("13800000002", secret));
        assertNull(AesUtils.decryptValue("13800000001", null));
        // A null key and a null value round-trip to an empty string, not to null.
        assertEquals("", AesUtils.decryptValue(null, AesUtils.encryptValue(null, null)));
        // encryptPass is deterministic: the same inputs give the same token, and different
        // passwords give different ones.
        assertEquals(AesUtils.encryptPass("0X111", "abc123"), AesUtils.encryptPass("0X111", "abc123"));
        assertNotEquals(AesUtils.encryptPass("0X111", "abc123"), AesUtils.encryptPass("0X111", "abc124"));
    }

    /** Encrypted config values are keyed by the user name; empty values count as absent. */
    @Test
    public void appConfigKeepsValuesEncryptedPerUser() {
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        config.setUserName("13800000001");
        // storeEncrypt returns the config so calls can chain, and the empty nickname is stored
        // too.
        config.storeEncrypt("real_name", "张三").storeEncrypt("nichen", "");
        assertNotEquals("张三", config.get("real_name"));
        assertEquals("张三", config.getDecrypt("real_name"));
        // The stored value is exactly what AesUtils.encryptValue gives when keyed by the current
        // user name.
        assertEquals("张三", AesUtils.decryptValue("13800000001", config.get("real_name")));
        // An empty stored value reads back as null, and isNULL reports it as missing.
        assertNull(config.getDecrypt("nichen"));
        assertTrue(config.isNULL("nichen"));
        assertFalse(config.isNULL("real_name"));
        // isFull stays false until id_card is also stored; real_name alone is not enough.
        assertFalse(config.isFull());
        config.storeEncrypt("id_card", "33010619900101123X");
        assertTrue(config.isFull());
        config.setUserName("13800000002");
        // Switching the user name changes the key, so the old value no longer decrypts to the same
        // text.
        assertNotEquals("张三", config.getDecrypt("real_name"));
    }

    /** A session the server no longer knows sends the user to log in again, and back with the login result. */
    @Test
    public void expiredSessionSendsUserToLogin() throws Exception {
        login();
        // Changes the password through the API from outside the app, leaving the app holding a
        // session the server no longer accepts.
        post("api.qjwb.user.change.password", new JSONObject().put("old_psw", AesUtils.encryptPass("0X111", "abc123"))
                .put("new_psw", AesUtils.encryptPass("0X111", "abc456")));
        HomeActivity home = myTab();
        click(home, R.id.user_report);
        UserReportActivity reports = open(home, UserReportActivity.class);
        // Opening the report list makes the first request with the old session; its failure logs
        // the app out and clears the session.
        waitUntil(() -> !AppContext.isLogin);
        assertNull(AppContext.session);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The login screen is started for a result from the report screen, so the user comes back
        // to it afterwards.
        Intent again = shadowOf(reports).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, again).setup().get();
        type(login, R.id.user_pass, "abc456");
        click(login, R.id.submit);
        waitUntil(login::isFinishing);
        // A successful login finishes the screen with LOGIN_RESULT_CODE and leaves a new session
        // for the same phone.
        assertEquals(AppContext.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        assertEquals("13800000001", api.sessionUser(AppContext.session));
    }
}
