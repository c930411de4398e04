/*
 * Stand-in for the hospital group's HTTP JSON API server (the one endpoint every task of the app posts to,
 * raw resource `config`: url=http://127.0.0.1:18080/api/exec.htm) and for the web pages its WebView screens open
 * (raw `http_config`: web_url=http://127.0.0.1:18080/web). Plain JDK com.sun.net.httpserver + org.json.
 * Keeps accounts, sessions, SMS codes, saved reports, feedback, consultations and bookings in memory; content comes
 * from the seed file stubs/stub/api/seed.json.
 */
package stub.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * The API server. Tests: {@code new ApiServer(18080)}, {@link #start()}, {@link #reset()} before each test,
 * {@link #stop()}; {@link #lastSmsCode(String)} reads the SMS code the server "sent". Standalone: {@link #main}.
 */
public class ApiServer {

    public static final int DEFAULT_PORT = 18080;
    public static final String API_PATH = "/api/exec.htm";

    /** One API call: gets the request, returns return_params or throws {@link ApiException}. */
    interface Api {
        JSONObject call(Call c) throws ApiException;
    }

    private final int port;
    private final Map<String, Api> apis = new TreeMap<>();
    final State state;
    private HttpServer http;
    private ExecutorService executor;

    public ApiServer(int port) {
        this.port = port;
        this.state = new State(baseUrl());
        UserApis.register(this);
        ServiceApis.register(this);
        ConsultApis.register(this);
        ContentApis.register(this);
    }

    public ApiServer() {
        this(DEFAULT_PORT);
    }

    void on(String apiName, Api api) {
        apis.put(apiName, api);
    }

    public synchronized ApiServer start() throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        log("listening on " + baseUrl() + API_PATH);
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        log("stopped");
    }

    /** Drops every change made by calls and reloads the seed. */
    public void reset() {
        synchronized (state) {
            state.reset();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public int getPort() {
        return port;
    }

    /** API names this server answers. */
    public Set<String> apiNames() {
        return Collections.unmodifiableSet(apis.keySet());
    }

    // ---- test access to the state -------------------------------------------------------------------------

    /** Last SMS code issued to the phone (registration, password reset, booking), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** Code shown by the membership-binding captcha image ({@code /code.htm?phone=}) for the phone, or null. */
    public String lastVipCode(String phone) {
        synchronized (state) {
            return state.lastVipCode(phone);
        }
    }

    /** Issues the membership-binding captcha code for the phone, as loading {@code /code.htm?phone=} does. */
    public String issueVipCode(String phone) {
        synchronized (state) {
            return state.issueVipCode(phone);
        }
    }

    /** Publishes a new app release: {@code edition}, oldest still supported {@code minVersion}, release notes. */
    public void setAppVersion(String edition, String minVersion, String content) {
        synchronized (state) {
            state.setAppVersion(edition, minVersion, content);
        }
    }

    /** Code of the login captcha image with this guid, or null. */
    public String captchaCode(String guid) {
        synchronized (state) {
            return state.captchaCode(guid);
        }
    }

    /** A copy of the account (without password) or null. */
    public JSONObject account(String phone) {
        synchronized (state) {
            return state.accountCopy(phone);
        }
    }

    /** The phone logged in with this session id, or null. */
    public String sessionUser(String sessionId) {
        synchronized (state) {
            return state.sessionUser(sessionId);
        }
    }

    /** Copies of the stored feedback entries (all users, oldest first). */
    public List<JSONObject> feedbacks() {
        synchronized (state) {
            return state.copies(state.feedback);
        }
    }

    /** Answers a feedback entry as the hospital does; the answer becomes an unread letter of its writer. */
    public void replyFeedback(long id, String answer) {
        synchronized (state) {
            state.replyFeedback(id, answer);
        }
    }

    public List<JSONObject> savedReports(String phone) {
        synchronized (state) {
            return state.copies(state.byPhone(state.savedReports, phone));
        }
    }

    public List<JSONObject> bookings(String phone) {
        synchronized (state) {
            return state.copies(state.byPhone(state.bookings, phone));
        }
    }

    public List<JSONObject> consultations(String phone) {
        synchronized (state) {
            return state.copies(state.byPhone(state.consultations, phone));
        }
    }

    /** The doctor answers in a consultation: text, and a picture URL when {@code picUrl} is not null. */
    public void doctorReply(long questionId, String content, String picUrl) {
        synchronized (state) {
            state.doctorReply(questionId, content, picUrl);
        }
    }

    /** Ends every session of the phone, as an expired login (the app's session id becomes unknown). */
    public void expireSessions(String phone) {
        synchronized (state) {
            state.dropSessions(phone);
        }
    }

    /** The doctor closes a consultation (status 3). */
    public void closeConsultation(long questionId) {
        synchronized (state) {
            state.closeConsultation(questionId);
        }
    }

    // ---- HTTP ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/web/code.htm")) path = "/code.htm";
            if (path.equals(API_PATH)) {
                handleApi(ex);
            } else if (path.startsWith("/web/") || path.equals("/web")) {
                String moved = WebPages.sessionError(this, path, query(ex));
                if (moved != null) {
                    ex.getResponseHeaders().set("Location", moved);
                    send(ex, 302, "text/html; charset=UTF-8", new byte[0]);
                } else {
                    send(ex, 200, "text/html; charset=UTF-8", WebPages.page(this, path, query(ex)).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/img/")) {
                String name = path.substring(5);
                send(ex, 200, "image/png", Images.picture(name));
            } else if (path.startsWith("/files/")) {
                State.StoredFile f = state.file(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.data);
            } else if (path.equals("/code.htm")) {
                String phone = query(ex).getOrDefault("phone", "");
                send(ex, 200, "image/png", Images.code(state.issueVipCode(phone)));
            } else if (path.equals("/captcha.png")) {
                String code = state.captchaCode(query(ex).getOrDefault("guid", ""));
                if (code == null) send(ex, 404, "text/plain", "unknown guid".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", Images.code(code));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JSONObject envelope = new JSONObject();
        String apiName = "?";
        try {
            JSONObject request;
            List<Upload> files = new ArrayList<>();
            if (type.toLowerCase().startsWith("multipart/form-data")) {
                request = Multipart.parse(body, type, files);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("requestData=")) {
                    text = URLDecoder.decode(text.substring("requestData=".length()), "UTF-8");
                }
                request = new JSONObject(text);
            }
            apiName = request.optString("api_name", "");
            JSONObject params = request.optJSONObject("params");
            if (params == null) params = new JSONObject();
            String session = request.isNull("session_id") ? "" : request.optString("session_id", "");
            Api api = apis.get(apiName);
            if (api == null) throw ApiException.gateway(1, "未知的接口: " + apiName);
            List<String> urls = new ArrayList<>();
            for (Upload u : files) {
                u.url = state.storeFile(u.filename, u.contentType, u.data);
                urls.add(u.url);
            }
            JSONObject out;
            synchronized (state) {
                out = api.call(new Call(this, apiName, params, session, files));
            }
            if (!out.has("ret_code")) out.put("ret_code", 0);
            if (!out.has("ret_info")) out.put("ret_info", "成功");
            envelope.put("return_code", 0).put("return_msg", "ok").put("return_params", out);
            log(apiName + " " + params + (urls.isEmpty() ? "" : " files=" + urls) + " -> ret_code " + out.optInt("ret_code"));
        } catch (ApiException e) {
            try {
                if (e.gateway) {
                    envelope.put("return_code", e.code).put("return_msg", e.getMessage()).put("return_params", new JSONObject());
                } else {
                    envelope.put("return_code", 0).put("return_msg", "ok").put("return_params",
                            new JSONObject().put("ret_code", e.code).put("ret_info", e.getMessage()));
                }
            } catch (JSONException ignored) {
            }
            log(apiName + " -> " + (e.gateway ? "return_code " : "ret_code ") + e.code + " " + e.getMessage());
        } catch (JSONException e) {
            try {
                envelope.put("return_code", 2).put("return_msg", "请求格式错误: " + e.getMessage()).put("return_params", new JSONObject());
            } catch (JSONException ignored) {
            }
            log(apiName + " -> bad request " + e.getMessage());
        }
        send(ex, 200, "application/json; charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                q.put(k, v);
            } catch (Exception e) {
                // a malformed escape leaves this pair out
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void log(String s) {
        System.out.println("[stub-api] " + s);
    }

    /** A file part of a multipart request. */
    static final class Upload {
        String field, filename, contentType, url;
        byte[] data;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServer server = new ApiServer(port).start();
        log("seed accounts: " + server.state.seedAccountsSummary());
        log(server.apiNames().size() + " API names: " + server.apiNames());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
