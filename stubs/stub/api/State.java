/*
 * Stand-in for the hospital group's API server (see ApiServer): its in-memory state, rebuilt from
 * stubs/stub/api/seed.json on every reset.
 */
package stub.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {

    /** A file uploaded by the app (photo, picture, voice) or the app release, served under /files/. */
    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final String base;
    private final String seedText;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> tokens = new HashMap<>();

    JSONObject seed;
    final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> vipCodes = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Integer> failedLogins = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> savedReports = new ArrayList<>();
    final List<JSONObject> consultations = new ArrayList<>();
    final List<JSONObject> bookings = new ArrayList<>();
    final Map<Long, Integer> airSlots = new HashMap<>();
    final Set<String> takenQueues = new HashSet<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Set<String> boundVipCards = new HashSet<>();
    long resetAt;
    private long nextId;

    State(String base) {
        this.base = base;
        this.seedText = loadSeedText().replace("{base}", base);
        reset();
    }

    synchronized void reset() {
        try {
            seed = new JSONObject(seedText);
            accounts.clear();
            sessions.clear();
            smsCodes.clear();
            vipCodes.clear();
            captchas.clear();
            failedLogins.clear();
            feedback.clear();
            savedReports.clear();
            consultations.clear();
            bookings.clear();
            airSlots.clear();
            takenQueues.clear();
            files.clear();
            boundVipCards.clear();
            resetAt = System.currentTimeMillis();
            nextId = 10000;
            for (JSONObject a : list("accounts")) accounts.put(a.getString("phone"), a);
            feedback.addAll(list("feedback"));
            savedReports.addAll(list("saved_reports"));
            consultations.addAll(list("consultations"));
            for (JSONObject s : list("air_schedules")) airSlots.put(s.getLong("schedule_id"), s.getInt("slots"));
            putRelease(seed.getJSONObject("app_version").getString("edition"));
        } catch (JSONException e) {
            throw new IllegalStateException("bad seed.json: " + e.getMessage(), e);
        }
    }

    // ---- seed access ------------------------------------------------------------------------------------------

    /** The objects of a top-level seed array (the live objects, changes stay until reset). */
    List<JSONObject> list(String key) {
        return objects(seed.optJSONArray(key));
    }

    static List<JSONObject> objects(JSONArray arr) {
        List<JSONObject> out = new ArrayList<>();
        if (arr != null) for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null) out.add(o);
        }
        return out;
    }

    JSONObject find(String key, String field, long id) {
        for (JSONObject o : list(key)) if (o.optLong(field, Long.MIN_VALUE) == id) return o;
        return null;
    }

    List<JSONObject> byPhone(List<JSONObject> all, String phone) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) if (o.optString("phone").equals(phone)) out.add(o);
        return out;
    }

    List<JSONObject> copies(List<JSONObject> in) {
        List<JSONObject> out = new ArrayList<>();
        try {
            for (JSONObject o : in) out.add(new JSONObject(o.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    synchronized long newId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    String url(String path) {
        return base + path;
    }

    // ---- accounts, sessions, codes ------------------------------------------------------------------------------

    synchronized String sessionUser(String session) {
        if (session == null || session.isEmpty()) return null;
        return sessions.get(session);
    }

    synchronized String newSession(String phone) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, phone);
        return id;
    }

    synchronized void dropSessions(String phone) {
        sessions.values().removeIf(phone::equals);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    synchronized String issueSmsCode(String phone) {
        String code = digits(6);
        smsCodes.put(phone, code);
        ApiServer.log("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when {@code code} is the last SMS code sent to the phone; a matching code is used up. */
    synchronized boolean useSmsCode(String phone, String code) {
        String c = smsCodes.get(phone);
        if (c == null || !c.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    synchronized String issueVipCode(String phone) {
        String code = digits(4);
        vipCodes.put(phone, code);
        ApiServer.log("membership captcha for " + phone + ": " + code);
        return code;
    }

    synchronized String lastVipCode(String phone) {
        return vipCodes.get(phone);
    }

    synchronized String newCaptcha() {
        String guid = UUID.randomUUID().toString();
        String code = digits(4);
        captchas.put(guid, code);
        ApiServer.log("login captcha " + guid + ": " + code);
        return guid;
    }

    synchronized String captchaCode(String guid) {
        return captchas.get(guid);
    }

    /**
     * The password token the app sends for a plain password: {@code AesUtils.encryptPass("0X111", plain)} of the
     * app when its class is on the class path, else the plain text.
     */
    synchronized String tokenOf(String plain) {
        String t = tokens.get(plain);
        if (t != null) return t;
        t = plain;
        try {
            ClassLoader cl = State.class.getClassLoader();
            Class<?> aes = Class.forName("com.pelvofen.utils.AesUtils", true, cl);
            Method m = aes.getMethod("encryptPass", String.class, String.class);
            Object r = m.invoke(null, "0X111", plain);
            if (r != null) t = r.toString();
        } catch (Throwable e) {
            ApiServer.log("AesUtils not usable (" + e + "); seed passwords are compared as plain text");
        }
        tokens.put(plain, t);
        return t;
    }

    /** Compares the token the app sent with the account's password. */
    boolean passwordMatches(JSONObject account, String token) {
        if (account.has("pass_token")) return account.optString("pass_token").equals(token);
        return !token.isEmpty() && tokenOf(account.optString("password")).equals(token);
    }

    static void setPassword(JSONObject account, String token) throws JSONException {
        account.put("pass_token", token);
        account.remove("password");
    }

    synchronized JSONObject accountCopy(String phone) {
        JSONObject a = accounts.get(phone);
        if (a == null) return null;
        try {
            JSONObject c = new JSONObject(a.toString());
            c.remove("password");
            c.remove("pass_token");
            return c;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    String seedAccountsSummary() {
        StringBuilder sb = new StringBuilder();
        for (JSONObject a : list("accounts")) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(a.optString("phone")).append('/').append(a.optString("password"));
        }
        return sb.toString();
    }

    // ---- files -------------------------------------------------------------------------------------------------

    synchronized String storeFile(String filename, String contentType, byte[] data) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0) ext = filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = "f" + newId() + ext;
        if (contentType == null || contentType.equals("application/octet-stream")) {
            if (ext.equalsIgnoreCase(".jpg") || ext.equalsIgnoreCase(".jpeg")) contentType = "image/jpeg";
            else if (ext.equalsIgnoreCase(".png")) contentType = "image/png";
            else if (ext.equalsIgnoreCase(".amr")) contentType = "audio/amr";
            else contentType = "application/octet-stream";
        }
        files.put(name, new StoredFile(contentType, data));
        return url("/files/" + name);
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    // ---- hooks for tests (the hospital's side) -------------------------------------------------------------------

    synchronized void replyFeedback(long id, String answer) {
        for (JSONObject f : feedback) {
            if (f.optLong("id") == id) {
                try {
                    f.put("answer", answer).put("reply_time", now()).put("is_read", "1");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no feedback " + id);
    }

    synchronized void setAppVersion(String edition, String minVersion, String content) {
        try {
            JSONObject v = seed.optJSONObject("app_version");
            if (v == null) {
                v = new JSONObject();
                seed.put("app_version", v);
            }
            v.put("edition", edition).put("min_version", minVersion).put("content", content)
                    .put("link", url("/files/app-" + edition + ".apk"));
            putRelease(edition);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The release file that the version answer links, served under /files/. */
    private void putRelease(String edition) {
        // The release file stored here holds only the UTF-8 text "app " followed by the edition,
        // not an installable Android package, even though it carries the APK content type; a real
        // release file is a ZIP-based package archive, so a download of this one cannot be
        // installed.
        files.put("app-" + edition + ".apk",
                new StoredFile("application/vnd.android.package-archive", ("app " + edition).getBytes(StandardCharsets.UTF_8)));
    }

    synchronized JSONObject consultation(long questionId) {
        for (JSONObject q : consultations) if (q.optLong("question_id") == questionId) return q;
        return null;
    }

    synchronized void doctorReply(long questionId, String content, String picUrl) {
        JSONObject q = consultation(questionId);
        if (q == null) throw new IllegalArgumentException("no consultation " + questionId);
        try {
            JSONObject m = new JSONObject().put("type", "1").put("is_doctor", "1")
                    .put("content", content == null ? "" : content).put("pic", picUrl == null ? "" : picUrl)
                    .put("create_time", now());
            messages(q).put(m);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void closeConsultation(long questionId) {
        JSONObject q = consultation(questionId);
        if (q == null) throw new IllegalArgumentException("no consultation " + questionId);
        try {
            q.put("status", "3");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONArray messages(JSONObject q) throws JSONException {
        JSONArray m = q.optJSONArray("messages");
        if (m == null) {
            m = new JSONArray();
            q.put("messages", m);
        }
        return m;
    }

    // ---- seed file -------------------------------------------------------------------------------------------

    private static String loadSeedText() {
        List<File> candidates = new ArrayList<>();
        String prop = System.getProperty("stub.api.seed");
        if (prop != null) candidates.add(new File(prop));
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            candidates.add(new File(d, "stubs/stub/api/seed.json"));
            candidates.add(new File(d, "main/stubs/stub/api/seed.json"));
        }
        try {
            File code = new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (File d = code; d != null; d = d.getParentFile()) candidates.add(new File(d, "stubs/stub/api/seed.json"));
        } catch (Exception ignored) {
            // no code source (e.g. a sandboxing class loader): the other places are tried
        }
        for (File f : candidates) {
            if (f.isFile()) {
                try {
                    ApiServer.log("seed: " + f);
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + f, e);
                }
            }
        }
        try (InputStream in = State.class.getResourceAsStream("/stub/api/seed.json")) {
            if (in != null) return new String(ApiServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("seed.json not found (set -Dstub.api.seed=<path>)");
    }
}
