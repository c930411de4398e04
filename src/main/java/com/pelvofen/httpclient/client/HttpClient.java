/*
 * Turns request envelopes into HTTP POSTs and returns the reply body as text. The constructor
 * reads the raw config once and fixes the address, app id, key, channel and app version.
 * getRequestParams wraps a call's params in the envelope, and _postString or _postFile hand the
 * encoded body to post, which owns the connection. Every failure leaves post as an
 * AppHttpException whose message is a localized string resource. Its code is the HTTP status for a
 * non-200 reply and -1 otherwise.
 */
package com.pelvofen.httpclient.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pelvofen.httpclient.exception.AppHttpException;
import com.pelvofen.tools.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Posts request envelopes to the one API address read from the raw config properties
 * (url, test_url when {@link HttpConstants#TEST}, app_id, app_key, channel).
 */
public class HttpClient {

    private static final String TAG = "HttpClient";

    private static final String URL = "url";
    private static final String TEST_URL = "test_url";
    private static final String APP_ID = "app_id";
    private static final String APP_KEY = "app_key";
    private static final String CHANNEL = "channel";

    private static final String CHARSET = "UTF-8";
    /**
     * Marks the start of each multipart part and, with a trailing "--", the end of the body.
     */
    private static final String BOUNDARY = "----HttpClientFormBoundary7MA4YWxkTrZu0gW";
    /**
     * 15 s to connect and 30 s to read, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private final Context context;
    private final String url;
    private final String appId;
    private final String appKey;
    private final String channel;
    private final String appVersion;
    /**
     * Null until setClientMobile is called; getRequestParams sends "" meanwhile.
     */
    private String clientMobile;

    public HttpClient(Context context) {
        // The application context is kept, so the client does not hold on to an Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.config);
            props.load(in);
        } catch (IOException e) {
            // A missing or unreadable config leaves props empty. The url is then null, which makes
            // every post fail; app id and key become "" and the channel "1".
            Log.e(TAG, "could not read raw config", e);
        } finally {
            close(in);
        }
        // HttpConstants.TEST picks test_url over url.
        url = props.getProperty(HttpConstants.TEST ? TEST_URL : URL);
        appId = props.getProperty(APP_ID, "");
        appKey = props.getProperty(APP_KEY, "");
        channel = props.getProperty(CHANNEL, "1");
        appVersion = readVersion(context);
    }

    private static String readVersion(Context context) {
        try {
            // Null when the package cannot be found; client_version is then sent as an empty
            // string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The manifest versionName.
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Sent as client_mobile with every request.
     */
    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    /**
     * Builds the request envelope: api_name, params, session_id, client_mobile, client_version,
     * app_id, app_key and api_channel.
     */
    public JSONObject getRequestParams(String apiName, JSONObject params, String session) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("api_name", apiName);
            // Null params, session, mobile and version become an empty object or "", so every key
            // is always present.
            obj.put("params", params == null ? new JSONObject() : params);
            obj.put("session_id", session == null ? "" : session);
            obj.put("client_mobile", clientMobile == null ? "" : clientMobile);
            obj.put("client_version", appVersion == null ? "" : appVersion);
            obj.put("app_id", appId);
            obj.put("app_key", appKey);
            obj.put("api_channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Posts the JSON text and returns the reply text.
     */
    public String _postString(String body) throws AppHttpException {
        if (HttpConstants.DEBUG)
            Log.d(TAG, "request: " + body);
        byte[] data;
        try {
            // UTF-8 is always available, so this catch is not expected to run;
            // UnsupportedEncodingException is an IOException.
            data = body.getBytes(CHARSET);
        } catch (IOException e) {
            throw new AppHttpException(-1, getString(R.string.app_run_code_error), e);
        }
        // The JSON text is the whole body; no files follow.
        return post("application/json; charset=UTF-8", data, false, null);
    }

    /**
     * Posts multipart/form-data: a text part "requestData" holding the JSON text, then one part
     * per file named file1..fileN (filename = the file's name). Returns the reply text.
     */
    public String _postFile(String body, List<File> files) throws AppHttpException {
        if (HttpConstants.DEBUG)
            Log.d(TAG, "request file: " + body + ", files: " + (files == null ? 0 : files.size()));
        byte[] head;
        try {
            // The requestData part holds the JSON text. writeFiles appends the file parts and the
            // closing boundary after it.
            head = ("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"requestData\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + body + "\r\n").getBytes(CHARSET);
        } catch (IOException e) {
            throw new AppHttpException(-1, getString(R.string.app_run_code_error), e);
        }
        return post("multipart/form-data; boundary=" + BOUNDARY, head, true, files);
    }

    private String post(String contentType, byte[] head, boolean multipart, List<File> files) throws AppHttpException {
        // A null url, from a config without the chosen key, fails before any connection is opened.
        if (url == null)
            throw new AppHttpException(-1, getString(R.string.http_exception_error));
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Accept-Charset", CHARSET);
            // Getting the output stream opens the connection. The head is written first and, for
            // multipart, the files stream straight after it in 4096-byte chunks.
            OutputStream out = conn.getOutputStream();
            try {
                out.write(head);
                if (multipart) {
                    writeFiles(out, files);
                }
            } finally {
                // Closing the stream ends the body before getResponseCode waits for the reply.
                out.close();
            }
            int status = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, is an error whose code is the
            // status; for example, 500 gives code 500.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new AppHttpException(status, getString(R.string.http_status_code_error));
            }
            String res = read(conn.getInputStream());
            if (HttpConstants.DEBUG)
                Log.d(TAG, "response: " + res);
            return res;
        } catch (ConnectException e) {
            throw new AppHttpException(-1, getString(R.string.network_not_connected), e);
        } catch (UnknownHostException e) {
            throw new AppHttpException(-1, getString(R.string.network_not_connected), e);
        } catch (MalformedURLException e) {
            throw new AppHttpException(-1, getString(R.string.http_exception_error), e);
        } catch (SocketTimeoutException e) {
            throw new AppHttpException(-1, getString(R.string.socket_exception_error), e);
        } catch (SocketException e) {
            throw new AppHttpException(-1, getString(R.string.socket_exception_error), e);
        } catch (IOException e) {
            throw new AppHttpException(-1, getString(R.string.io_exception_error), e);
        } finally {
            // disconnect runs on every path, success or failure.
            if (conn != null)
                conn.disconnect();
        }
    }

    private static void writeFiles(OutputStream out, List<File> files) throws IOException {
        int i = 1;
        // A null list writes no file parts, only the closing boundary.
        for (File file : files == null ? new ArrayList<File>() : files) {
            // Parts are numbered from 1 in list order: three files become file1, file2 and file3.
            String head = "--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"file" + i + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n";
            out.write(head.getBytes(CHARSET));
            InputStream in = new FileInputStream(file);
            try {
                byte[] b = new byte[4096];
                int len;
                while ((len = in.read(b)) != -1) {
                    out.write(b, 0, len);
                }
            } finally {
                close(in);
            }
            // The CRLF ends the file's content before the next boundary line.
            out.write("\r\n".getBytes(CHARSET));
            i++;
        }
        // The boundary followed by "--" closes the multipart body.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes(CHARSET));
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int len;
            while ((len = in.read(b)) != -1) {
                bos.write(b, 0, len);
            }
            // The whole body is buffered and decoded as UTF-8, whatever charset the server names.
            return new String(bos.toByteArray(), CHARSET);
        } finally {
            close(in);
        }
    }

    private String getString(int resId) {
        // Error texts come from string resources, so they follow the device language.
        return context.getString(resId);
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
