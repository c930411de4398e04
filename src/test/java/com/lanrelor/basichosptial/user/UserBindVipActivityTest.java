/*
 * Binds a membership card from the "my" tab. The code image is served by the local test server,
 * which also records the last code it issued for the account. The test submits a code that cannot
 * match, checks it is refused, then submits the real one. Both the server account and the local
 * AppConfig must then show the member as bound.
 */
package com.lanrelor.basichosptial.user;

import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppConfig;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserBindVipActivityTest extends UserTestBase {

    /** 会员 on the "my" tab opens the binding, whose code image this machine serves: a wrong code is refused, then name, password and code bind it. */
    @Test
    public void bindsMembershipCard() {
        login();
        HomeActivity home = myTab();
        click(home, R.id.user_center_status);
        UserBindVipActivity bind = open(home, UserBindVipActivity.class);
        // The code image address must point at the local test server for this phone.
        assertTrue(AppConfig.VIP_BIND_VAILD_PATH, AppConfig.VIP_BIND_VAILD_PATH.startsWith("http://127.0.0.1:18080/web/code.htm?phone="));
        // The code exists only after the image has been requested, so the test waits for it.
        waitUntil(() -> api.lastVipCode("13800000001") != null);
        String code = api.lastVipCode("13800000001");
        type(bind, R.id.vip_name, "张三");
        type(bind, R.id.vip_pass, "888888");
        // Picks a value sure to differ from the issued code: "1111" if the code happens to be
        // "0000", otherwise "0000".
        type(bind, R.id.vip_ver, "0000".equals(code) ? "1111" : "0000");
        click(bind, R.id.submit);
        waitToast("验证码错误");
        // A refused code keeps the screen open for another try.
        assertFalse(bind.isFinishing());
        type(bind, R.id.vip_ver, code);
        click(bind, R.id.submit);
        waitUntil(bind::isFinishing);
        assertEquals("会员绑定成功", ShadowToast.getTextOfLatestToast());
        JSONObject a = api.account("13800000001");
        assertEquals("1", a.optString("is_member"));
        assertEquals("1", a.optString("is_bind"));
        AppConfig config = AppConfig.getInstance(bind);
        // The flags are also stored locally in decrypted form, matching the server values.
        assertEquals("1", config.getDecrypt("is_member"));
        assertEquals("1", config.getDecrypt("is_bind"));
    }
}
