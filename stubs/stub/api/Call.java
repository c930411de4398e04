/*
 * Stand-in for the hospital group's API server (see ApiServer): one request as the handlers see it.
 */
package stub.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The params, session and uploaded files of one call, with the checks every handler needs. */
final class Call {

    final ApiServer server;
    final State st;
    final String api;
    final JSONObject params;
    final String session;
    final List<ApiServer.Upload> files;

    Call(ApiServer server, String api, JSONObject params, String session, List<ApiServer.Upload> files) {
        this.server = server;
        this.st = server.state;
        this.api = api;
        this.params = params;
        this.session = session == null ? "" : session;
        this.files = files;
    }

    /** The param as text ("" when absent or null). */
    String str(String key) {
        if (!params.has(key) || params.isNull(key)) return "";
        return params.optString(key, "").trim();
    }

    long lng(String key, long def) {
        String s = str(key);
        if (s.isEmpty()) return def;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean has(String key) {
        return !str(key).isEmpty();
    }

    /** The string param, or a business error {@code code} with {@code info} when it is empty. */
    String need(String key, int code, String info) throws ApiException {
        String v = str(key);
        if (v.isEmpty()) throw ApiException.business(code, info);
        return v;
    }

    /** The logged-in account; return_code 4 when the session is missing or unknown. */
    JSONObject user() throws ApiException {
        JSONObject u = userOrNull();
        if (u == null) throw ApiException.relogin();
        return u;
    }

    JSONObject userOrNull() {
        String phone = st.sessionUser(session);
        return phone == null ? null : st.accounts.get(phone);
    }

    String phone() throws ApiException {
        return user().optString("phone");
    }

    static JSONObject ok() {
        return ok("成功");
    }

    static JSONObject ok(String info) {
        try {
            return new JSONObject().put("ret_code", 0).put("ret_info", info);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    int pageNo() {
        return (int) Math.max(1, lng("page_no", 1));
    }

    int pageSize() {
        long size = lng("page_size", 20);
        return (int) Math.max(1, Math.min(size, Integer.MAX_VALUE));
    }

    /** Puts the requested page of {@code rows} as {@code list} and the number of pages as {@code page_count}. */
    JSONObject page(List<JSONObject> rows) throws ApiException {
        return page(ok(), "list", rows);
    }

    JSONObject page(JSONObject out, String key, List<JSONObject> rows) {
        long size = pageSize();
        long from = (long) (pageNo() - 1) * size;
        JSONArray arr = new JSONArray();
        for (long i = from; i < rows.size() && i < from + size; i++) arr.put(rows.get((int) i));
        try {
            out.put(key, arr);
            out.put("page_count", (int) ((rows.size() + size - 1) / size));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
