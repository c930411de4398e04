/*
 * Stand-in for the hospital group's API server (see ApiServer): account calls (SMS codes, register, log in,
 * passwords, profile, nickname and photo, membership binding) and feedback letters.
 */
package stub.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class UserApis {

    private UserApis() {
    }

    static final int CODE_WRONG_SMS = 11;
    static final int CODE_REGISTERED = 15;
    static final int CODE_EXISTS_RESET = 20;
    static final int CODE_NOT_REGISTERED = 21;

    static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    static void register(ApiServer s) {
        s.on("api.qjwb.user.regist.valid.2", UserApis::smsForRegister);
        s.on("api.regist.valid", UserApis::smsForRegister);
        s.on("api.qjwb.user.regist", UserApis::registerAccount);
        s.on("api.qjwb.user.forgot.password.valid", c -> {
            String phone = phoneParam(c);
            if (!c.st.accounts.containsKey(phone)) throw ApiException.business(CODE_NOT_REGISTERED, "该手机号未注册");
            c.st.issueSmsCode(phone);
            return Call.ok("验证码已发送");
        });
        s.on("api.qjwb.user.forgot.password", c -> {
            String phone = phoneParam(c);
            JSONObject a = c.st.accounts.get(phone);
            if (a == null) throw ApiException.business(CODE_NOT_REGISTERED, "该手机号未注册");
            String token = c.need("new_password", 12, "请输入新密码");
            if (!c.st.useSmsCode(phone, c.str("code"))) throw ApiException.business(CODE_WRONG_SMS, "验证码错误");
            try {
                State.setPassword(a, token);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            c.st.dropSessions(phone);
            c.st.failedLogins.remove(phone);
            return Call.ok("密码已重置，请重新登录");
        });
        s.on("api.qjwb.user.login.ext", UserApis::login);
        s.on("api.qjwb.user.change.password", c -> {
            JSONObject a = c.user();
            if (!c.st.passwordMatches(a, c.str("old_psw"))) throw ApiException.business(32, "原密码错误");
            String token = c.need("new_psw", 12, "请输入新密码");
            try {
                State.setPassword(a, token);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            c.st.dropSessions(a.optString("phone"));
            return Call.ok("密码修改成功，请重新登录");
        });
        s.on("api.info.modify", c -> {
            JSONObject a = c.user();
            String name = c.need("name", 33, "请输入姓名");
            String idCard = c.need("id_card", 34, "请输入身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]|\\d{15}")) throw ApiException.business(34, "身份证号格式不正确");
            String sex = c.str("sex");
            if (!sex.equals("1") && !sex.equals("2")) throw ApiException.business(35, "请选择性别");
            put(a, "name", name);
            put(a, "id_card", idCard);
            put(a, "sex", sex);
            put(a, "treate_card", c.str("treate_card"));
            put(a, "address", c.str("address"));
            return Call.ok("修改成功");
        });
        s.on("api.qjwb.user.update.data", c -> {
            JSONObject a = c.user();
            for (String key : new String[]{"nichen", "is_push", "is_sound", "is_vibrate", "is_disturb", "skill", "question_online"}) {
                if (c.params.has(key)) put(a, key, c.str(key));
            }
            if (!c.files.isEmpty()) put(a, "photo", c.files.get(0).url);
            JSONObject out = Call.ok("修改成功");
            put(out, "photo", a.optString("photo"));
            put(out, "nichen", a.optString("nichen"));
            return out;
        });
        s.on("api.qjwb.user.personal.data", c -> {
            JSONObject a = c.user();
            int unread = 0;
            for (JSONObject f : letters(c, a.optString("phone"))) if (!"0".equals(f.optString("is_read"))) unread++;
            JSONObject out = Call.ok();
            put(out, "read_num", unread);
            put(out, "phone", a.optString("phone"));
            return out;
        });
        s.on("api.qjwb.user.bind.member", c -> {
            JSONObject a = c.user();
            String phone = a.optString("phone");
            String code = c.str("code");
            String issued = c.st.lastVipCode(phone);
            if (issued == null || !issued.equals(code)) throw ApiException.business(41, "验证码错误");
            JSONObject member = null;
            for (JSONObject m : c.st.list("vip_members")) {
                if (m.optString("user_name").equals(c.str("user_name"))
                        && c.st.tokenOf(m.optString("password")).equals(c.str("password"))) member = m;
            }
            if (member == null) throw ApiException.business(42, "会员姓名或密码错误");
            String card = member.optString("card_no");
            if (c.st.boundVipCards.contains(card) && !card.equals(a.optString("vip_card"))) {
                throw ApiException.business(43, "该会员卡已被其他账号绑定");
            }
            c.st.boundVipCards.add(card);
            c.st.vipCodes.remove(phone);
            put(a, "vip_card", card);
            put(a, "is_member", "1");
            put(a, "is_bind", "1");
            JSONObject out = Call.ok("会员绑定成功");
            put(out, "is_member", "1");
            return out;
        });

        // letters: the hospital's replies to the user's feedback
        s.on("api.qjwb.feedback.list", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : letters(c, c.phone())) {
                rows.add(obj("id", f.optLong("id"), "question", f.optString("question"),
                        "is_read", f.optString("is_read"), "reply_time", f.optString("reply_time")));
            }
            return c.page(rows);
        });
        s.on("api.qjwb.feedback.look", c -> {
            String phone = c.phone();
            long id = c.lng("id", -1);
            JSONObject letter = null;
            for (JSONObject f : c.st.feedback) if (f.optLong("id") == id && f.optString("phone").equals(phone)) letter = f;
            if (letter == null) throw ApiException.business(51, "信件不存在");
            put(letter, "is_read", "0");
            JSONObject out = Call.ok();
            put(out, "question", letter.optString("question"));
            put(out, "answer", letter.optString("answer"));
            put(out, "reply_time", letter.optString("reply_time"));
            put(out, "page_count", 1);
            return out;
        });
        s.on("api.qjwb.add.feedback", c -> {
            String text = c.has("problem") ? c.str("problem") : c.str("content");
            if (text.isEmpty()) throw ApiException.business(52, "反馈内容不能为空");
            JSONObject u = c.userOrNull();
            JSONObject f = obj("id", c.st.newId(), "phone", u == null ? "" : u.optString("phone"), "question", text,
                    "answer", "", "create_time", State.now(), "reply_time", "", "is_read", "0",
                    "version", c.str("version"), "contact_way", c.str("contact_way"));
            c.st.feedback.add(f);
            return Call.ok("提交成功，感谢您的反馈");
        });
    }

    /** The user's feedback entries that have an answer, newest reply first. */
    private static List<JSONObject> letters(Call c, String phone) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : c.st.byPhone(c.st.feedback, phone)) if (!f.optString("answer").isEmpty()) out.add(f);
        out.sort((x, y) -> y.optString("reply_time").compareTo(x.optString("reply_time")));
        return out;
    }

    private static String phoneParam(Call c) throws ApiException {
        String phone = c.str("phone");
        if (!validPhone(phone)) throw ApiException.business(10, "手机号格式不正确");
        return phone;
    }

    /**
     * SMS code for registration (and for booking). A registered phone still gets a code; when nobody is logged in
     * the answer is code 20 so the register screen switches to "reset password".
     */
    private static JSONObject smsForRegister(Call c) throws ApiException {
        String phone = phoneParam(c);
        c.st.issueSmsCode(phone);
        if (c.st.accounts.containsKey(phone) && c.userOrNull() == null) {
            throw ApiException.business(CODE_EXISTS_RESET, "该手机号已注册，可通过验证码重置密码");
        }
        return Call.ok("验证码已发送");
    }

    private static JSONObject registerAccount(Call c) throws ApiException {
        String phone = phoneParam(c);
        if (c.st.accounts.containsKey(phone)) throw ApiException.business(CODE_REGISTERED, "该手机号已注册，请直接登录");
        String token = c.need("password", 12, "请输入密码");
        String referral = c.str("referral_code");
        if (!referral.isEmpty()) {
            boolean known = false;
            for (JSONObject a : c.st.accounts.values()) known |= referral.equalsIgnoreCase(a.optString("referral_code"));
            if (!known) throw ApiException.business(13, "推荐码不存在");
        }
        if (!c.st.useSmsCode(phone, c.str("valid"))) throw ApiException.business(CODE_WRONG_SMS, "验证码错误");
        JSONObject a = obj("phone", phone, "name", "", "sex", "1", "id_card", "", "treate_card", "", "address", "",
                "nichen", "", "photo", "", "is_member", "0", "is_bind", "0",
                "referral_code", "R" + phone.substring(7), "referral_by", referral, "create_time", State.now());
        try {
            State.setPassword(a, token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        c.st.accounts.put(phone, a);
        return Call.ok("注册成功");
    }

    /**
     * Log in. After three wrong passwords for a name the next login answers flag "1" with a captcha (guid and
     * image URL); a login carrying the right guid and check_code is then checked as usual.
     */
    private static JSONObject login(Call c) throws ApiException {
        String phone = c.str("login_name");
        JSONObject a = c.st.accounts.get(phone);
        int failed = c.st.failedLogins.getOrDefault(phone, 0);
        if (failed >= 3) {
            String guid = c.str("guid");
            String code = c.st.captchaCode(guid);
            boolean solved = code != null && code.equalsIgnoreCase(c.str("check_code"));
            if (code != null) c.st.captchas.remove(guid);
            if (!solved) {
                String newGuid = c.st.newCaptcha();
                JSONObject out = Call.ok("请输入验证码");
                put(out, "flag", "1");
                put(out, "guid", newGuid);
                put(out, "check_code_url", c.st.url("/captcha.png?guid=" + newGuid));
                return out;
            }
        }
        if (a == null || !c.st.passwordMatches(a, c.str("password"))) {
            c.st.failedLogins.put(phone, failed + 1);
            throw ApiException.business(30, "用户名或密码错误");
        }
        c.st.failedLogins.remove(phone);
        JSONObject out = Call.ok("登录成功");
        put(out, "flag", "0");
        put(out, "session_id", c.st.newSession(phone));
        put(out, "model", obj("name", a.optString("name"), "sex", a.optString("sex"), "id_card", a.optString("id_card"),
                "phone", phone, "is_member", a.optString("is_member"), "is_bind", a.optString("is_bind"),
                "photo", a.optString("photo"), "nichen", a.optString("nichen")));
        return out;
    }

    // ---- small JSON helpers shared by the handlers ----------------------------------------------------------

    static void put(JSONObject o, String k, Object v) {
        try {
            o.put(k, v == null ? "" : v);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    /** A copy of {@code src} with only the given keys (absent keys as ""). */
    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject();
        for (String k : keys) put(o, k, src.opt(k) == null ? "" : src.opt(k));
        return o;
    }

    static <T> List<T> reversed(List<T> in) {
        List<T> out = new ArrayList<>(in);
        Collections.reverse(out);
        return out;
    }
}
