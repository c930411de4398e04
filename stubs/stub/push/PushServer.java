/*
 * Stand-in for the hospital group's TCP push server that com.lanrelor.push.client.PushClient connects to (raw
 * resource push_config: url=127.0.0.1, port=18090). Accepts the registration JSON {"id","device","key"} the client
 * writes on connect, keeps the connection (single-space keep-alives are ignored), and writes the messages it is given
 * as raw UTF-8 JSON objects (no \\u escapes, no line breaks inside strings), which the client's JSONParser splits.
 * Standalone: each stdin line is a message for every device, or "<device> <json>" for one device.
 */
package stub.push;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Tests: {@code new PushServer(18090).start()}, {@link #awaitRegistration(long)}, {@link #send}, {@link #stop()}. */
public class PushServer {

    public static final int DEFAULT_PORT = 18090;

    /** One connected client. */
    private static final class Client {
        final Socket socket;
        volatile String id, device, key;
        volatile int keepAlives;

        Client(Socket socket) {
            this.socket = socket;
        }
    }

    private final int port;
    private final List<Client> clients = new ArrayList<>();
    private final Map<String, JSONObject> registrations = new LinkedHashMap<>();
    private final Map<String, Integer> registrationCounts = new LinkedHashMap<>();
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public PushServer(int port) {
        this.port = port;
    }

    public PushServer() {
        this(DEFAULT_PORT);
    }

    public synchronized PushServer start() throws IOException {
        if (serverSocket != null) return this;
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        final ServerSocket ss = serverSocket;
        acceptThread = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    Client c = new Client(s);
                    synchronized (PushServer.this) {
                        clients.add(c);
                    }
                    Thread t = new Thread(() -> read(c), "stub-push-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    if (!ss.isClosed()) log("accept failed: " + e);
                }
            }
        }, "stub-push-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
        log("listening on 127.0.0.1:" + port);
        return this;
    }

    public synchronized void stop() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Client c : clients) close(c);
        clients.clear();
        serverSocket = null;
        log("stopped");
    }

    /** Forgets the registrations seen so far and drops every connection (clients reconnect by themselves). */
    public synchronized void reset() {
        for (Client c : clients) close(c);
        clients.clear();
        registrations.clear();
        registrationCounts.clear();
        notifyAll();
    }

    /** Devices registered on a connection that is still open. */
    public synchronized Set<String> registeredDevices() {
        Set<String> out = new LinkedHashSet<>();
        for (Client c : clients) if (c.device != null && !c.socket.isClosed()) out.add(c.device);
        return out;
    }

    /** The registration JSON last received for the device (id, device, key), or null. */
    public synchronized JSONObject registration(String device) {
        return registrations.get(device);
    }

    /** How many registrations (one per connection) the device has sent since start or reset. */
    public synchronized int registrationCount(String device) {
        return registrationCounts.getOrDefault(device, 0);
    }

    /** Single-space keep-alives received on the device's open connections. */
    public synchronized int keepAlives(String device) {
        int n = 0;
        for (Client c : clients) if (device.equals(c.device)) n += c.keepAlives;
        return n;
    }

    /** Waits until some device is registered on an open connection; returns it, or null after the timeout. */
    public synchronized String awaitRegistration(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Set<String> devices = registeredDevices();
            if (!devices.isEmpty()) return devices.iterator().next();
            long left = end - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
    }

    /** Waits until {@code device} is registered on an open connection. */
    public synchronized boolean awaitRegistration(String device, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!registeredDevices().contains(device)) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return false;
            wait(left);
        }
        return true;
    }

    /**
     * Writes the JSON object to the device's connections (every registered connection when {@code device} is
     * null) and returns how many connections got it.
     */
    public int send(String device, String json) {
        String text;
        try {
            text = write(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + json, e);
        }
        byte[] bytes = (text + "\n").getBytes(StandardCharsets.UTF_8);
        List<Client> targets = new ArrayList<>();
        synchronized (this) {
            for (Client c : clients) {
                if (c.device != null && (device == null || device.equals(c.device))) targets.add(c);
            }
        }
        int sent = 0;
        for (Client c : targets) {
            try {
                synchronized (c) {
                    OutputStream out = c.socket.getOutputStream();
                    out.write(bytes);
                    out.flush();
                }
                sent++;
            } catch (IOException e) {
                log("write to " + c.device + " failed: " + e);
                drop(c);
            }
        }
        log("sent to " + sent + " connection(s)" + (device == null ? "" : " of " + device) + ": " + text);
        return sent;
    }

    private void read(Client c) {
        StringBuilder pending = new StringBuilder();
        byte[] buf = new byte[4096];
        try (InputStream in = c.socket.getInputStream()) {
            int n;
            java.io.ByteArrayOutputStream raw = new java.io.ByteArrayOutputStream();
            while ((n = in.read(buf)) > 0) {
                raw.write(buf, 0, n);
                String text = decodeWhole(raw);
                if (text == null) continue; // a split UTF-8 character: wait for the rest
                raw.reset();
                if (pending.length() == 0 && c.device != null && !text.isEmpty() && text.trim().isEmpty()) {
                    synchronized (this) {
                        c.keepAlives++;
                        notifyAll();
                    }
                }
                pending.append(text);
                for (String obj : takeObjects(pending)) register(c, obj);
            }
        } catch (IOException e) {
            // connection closed or reset
        }
        drop(c);
    }

    /** The bytes as text when they end on a whole UTF-8 character, else null. */
    private static String decodeWhole(java.io.ByteArrayOutputStream raw) {
        byte[] b = raw.toByteArray();
        int i = b.length - 1, cont = 0;
        while (i >= 0 && (b[i] & 0xC0) == 0x80) {
            i--;
            cont++;
        }
        if (i >= 0 && (b[i] & 0x80) != 0) {
            int need = (b[i] & 0xE0) == 0xC0 ? 1 : (b[i] & 0xF0) == 0xE0 ? 2 : 3;
            if (cont < need) return null;
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Removes the complete top-level JSON objects from {@code pending} (whitespace between them is skipped). */
    static List<String> takeObjects(StringBuilder pending) {
        List<String> out = new ArrayList<>();
        int depth = 0, start = -1;
        boolean inString = false, escaped = false;
        int consumed = 0;
        for (int i = 0; i < pending.length(); i++) {
            char ch = pending.charAt(i);
            if (start < 0) {
                if (ch == '{') {
                    start = i;
                    depth = 1;
                } else {
                    consumed = i + 1; // keep-alive spaces and other stray characters
                }
                continue;
            }
            if (inString) {
                if (escaped) escaped = false;
                else if (ch == '\\') escaped = true;
                else if (ch == '"') inString = false;
            } else if (ch == '"') {
                inString = true;
            } else if (ch == '{' || ch == '[') {
                depth++;
            } else if (ch == '}' || ch == ']') {
                if (--depth == 0) {
                    out.add(pending.substring(start, i + 1));
                    start = -1;
                    consumed = i + 1;
                }
            }
        }
        pending.delete(0, start >= 0 ? start : consumed);
        return out;
    }

    private void register(Client c, String text) {
        try {
            JSONObject reg = new JSONObject(text);
            String device = reg.optString("device", "");
            if (device.isEmpty()) {
                log("registration without device ignored: " + text);
                return;
            }
            c.id = reg.optString("id");
            c.device = device;
            c.key = reg.optString("key");
            synchronized (this) {
                registrations.put(device, reg);
                registrationCounts.merge(device, 1, Integer::sum);
                notifyAll();
            }
            log("registered device " + device + " (id " + c.id + ")");
        } catch (JSONException e) {
            log("bad registration: " + text);
        }
    }

    private void drop(Client c) {
        close(c);
        synchronized (this) {
            if (clients.remove(c) && c.device != null) log("device " + c.device + " disconnected");
            notifyAll();
        }
    }

    private static void close(Client c) {
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    /** JSON text with raw non-ASCII characters; line breaks and tabs in strings are written as \n, \r, \t. */
    static String write(Object v) throws JSONException {
        StringBuilder sb = new StringBuilder();
        write(v, sb);
        return sb.toString();
    }

    private static void write(Object v, StringBuilder sb) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            sb.append('{');
            boolean first = true;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!first) sb.append(',');
                first = false;
                string(k, sb);
                sb.append(':');
                write(o.get(k), sb);
            }
            sb.append('}');
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            sb.append('[');
            for (int i = 0; i < a.length(); i++) {
                if (i > 0) sb.append(',');
                write(a.get(i), sb);
            }
            sb.append(']');
        } else if (v == null || v == JSONObject.NULL) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            string(v.toString(), sb);
        }
    }

    private static void string(String s, StringBuilder sb) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (ch >= 0x20) sb.append(ch); // other control characters are left out
            }
        }
        sb.append('"');
    }

    static void log(String s) {
        System.out.println("[stub-push] " + s);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PushServer server = new PushServer(port).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        log("type a JSON object per line for every device, or \"<device> <json>\" for one device");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String device = null, json = line;
            if (!line.startsWith("{")) {
                int sp = line.indexOf(' ');
                if (sp < 0) {
                    log("expected \"<device> <json>\" or a JSON object");
                    continue;
                }
                device = line.substring(0, sp);
                json = line.substring(sp + 1).trim();
            }
            try {
                server.send(device, json);
            } catch (IllegalArgumentException e) {
                log(e.getMessage());
            }
        }
        Thread.currentThread().join();
    }
}
