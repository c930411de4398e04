/*
 * Runs one request and routes its outcome. request checks preRequest and calls beforeRequest. An
 * AsyncTask then builds the envelope, sends it and parses the reply off the main thread, catching
 * transport and parse errors into a Reply. Back on the main thread, deliver checks in a fixed
 * order: finishing activity, transport error, parse error, gateway return_code, business ret_code,
 * then the callback's own parse. Each error path stops after its own handler, so at most one of
 * the failure handler, the error toast and result runs per reply.
 */
package com.pelvofen.httpclient.abs;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.RequestFail;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.httpclient.adapter.AppHttpResult;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.compat.AsyncTaskCompat;
import com.pelvofen.httpclient.exception.AppHttpException;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

/**
 * One request against the application's client. request() sends it on a background thread and
 * delivers every callback on the main thread: beforeRequest, then parse and result on success or
 * the failure handler / toast on error, then finishRequest (what 200 on success, else the code).
 *
 * @param <R> the parsed reply envelope
 * @param <V> the value handed to the callback
 */
public abstract class AbsAppContextHttpRequest<R extends AppHttpResult, V> {

    /**
     * msg.what handed to finishRequest after a successful request.
     */
    public static final int SUCCESS = 200;

    /**
     * Code of a reply that could not be parsed.
     */
    public static final int PARSE_ERROR = -2;

    /**
     * Kept as given. When it is an Activity, deliver uses it to check isFinishing.
     */
    private final Context context;
    private final RequestCallback<V> callback;
    /**
     * Null means the application's handler is used; see getRequestFail.
     */
    private RequestFail requestFail;
    private RequestToast failToast;

    /**
     * First argument of RequestFail.fail for errors of a request that was not cancelled.
     */
    protected boolean finish;

    public AbsAppContextHttpRequest(Context context, RequestCallback<V> callback) {
        this.context = context;
        this.callback = callback;
    }

    private AbsHttpContext getHttpContext() {
        Context app = context.getApplicationContext();
        // Null when the Application does not extend AbsHttpContext; getHttpClient and getSession
        // then give null too.
        return app instanceof AbsHttpContext ? (AbsHttpContext) app : null;
    }

    public HttpClient getHttpClient() {
        AbsHttpContext app = getHttpContext();
        return app == null ? null : app.getHttpClient();
    }

    public String getSession() {
        AbsHttpContext app = getHttpContext();
        return app == null ? null : app.getSession();
    }

    /**
     * The request envelope; called once per request.
     */
    public abstract JSONObject getParams();

    /**
     * Parses the reply text; runs on the background thread.
     */
    public abstract R getParse(String res) throws AppPaserException;

    /**
     * false skips the request.
     */
    public abstract boolean preRequest();

    /**
     * Sends the request and returns the reply text; runs on the background thread.
     */
    public abstract String httpRequest() throws AppHttpException;

    /**
     * Replaces the application's failure handler for this request.
     */
    public void setRequestFail(RequestFail requestFail) {
        this.requestFail = requestFail;
    }

    /**
     * Replaces the toast of business errors (ret_code) for this request.
     */
    public void setFailToast(RequestToast failToast) {
        this.failToast = failToast;
    }

    private RequestFail getRequestFail() {
        // A handler set on this request wins over the application's. With neither, errors are not
        // reported through fail at all.
        if (requestFail != null)
            return requestFail;
        AbsHttpContext app = getHttpContext();
        return app == null ? null : app.getRequestFail();
    }

    public void request() {
        // When preRequest says no, neither beforeRequest nor finishRequest is called.
        if (!preRequest())
            return;
        callback.beforeRequest();
        AsyncTaskCompat.execute(new RequestTask());
    }

    private class Reply {
        R result;
        AppHttpException httpException;
        AppPaserException paserException;
    }

    private class RequestTask extends AsyncTask<Void, Void, Reply> {

        @Override
        protected Reply doInBackground(Void... params) {
            Reply reply = new Reply();
            try {
                // getParams, httpRequest and the envelope parse all run here on the worker thread.
                // Only the two checked exceptions are caught.
                reply.result = getParse(httpRequest());
            } catch (AppHttpException e) {
                reply.httpException = e;
            } catch (AppPaserException e) {
                reply.paserException = e;
            }
            return reply;
        }

        @Override
        protected void onPostExecute(Reply reply) {
            deliver(reply);
        }
    }

    private void deliver(Reply reply) {
        // A non-Activity context gives null here, so the finishing check is skipped and handlers
        // get a null activity.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && activity.isFinishing()) {
            // A reply for a finishing activity is reported as cancelled, with code 0 and empty
            // text. Neither result nor finishRequest is called.
            fail(true, activity, 0, "");
            return;
        }
        if (reply.httpException != null) {
            AppHttpException e = reply.httpException;
            // As HttpClient throws them, e.getCode() is the HTTP status for a non-200 reply and -1
            // for network errors.
            fail(finish, activity, e.getCode(), e.getMessage());
            finishRequest(e.getCode());
            return;
        }
        if (reply.paserException != null) {
            fail(finish, activity, PARSE_ERROR, context.getString(com.pelvofen.tools.R.string.app_run_code_error));
            finishRequest(PARSE_ERROR);
            return;
        }
        R result = reply.result;
        // return_code is the gateway's code; any non-zero value goes to the failure handler with
        // return_msg.
        if (result.getReturnCode() != 0) {
            fail(finish, activity, result.getReturnCode(), result.getReturnMsg());
            finishRequest(result.getReturnCode());
            return;
        }
        // ret_code is the business result inside return_params; it gets a toast, not the failure
        // handler.
        if (result.getRetCode() != 0) {
            // Order of choice: a custom RequestToast first, then a string resource when getError
            // is above 0, then the server's ret_info when getError is -1. getError of 0, or below
            // -1, shows nothing.
            if (failToast != null) {
                failToast.show(activity, result.getRetCode(), text(result.getRetInfo()));
            } else if (callback.getError() > 0) {
                Toast.makeText(context, callback.getError(), Toast.LENGTH_SHORT).show();
            } else if (callback.getError() == -1) {
                Toast.makeText(context, text(result.getRetInfo()), Toast.LENGTH_SHORT).show();
            }
            // finishRequest gets the ret_code itself; for example, ret_code 5 gives msg.what 5.
            finishRequest(result.getRetCode());
            return;
        }
        V value;
        try {
            // getReturnParams is never null, so parse always gets an object; a missing
            // return_params arrives as an empty one.
            value = callback.parse(result.getReturnParams());
        } catch (AppPaserException e) {
            // A failure in the callback's parse is reported like an unreadable reply, with
            // PARSE_ERROR.
            fail(finish, activity, PARSE_ERROR, context.getString(com.pelvofen.tools.R.string.app_run_code_error));
            finishRequest(PARSE_ERROR);
            return;
        }
        callback.result(value);
        // Shown only after result has run.
        if (callback.getSuccess() > 0) {
            Toast.makeText(context, callback.getSuccess(), Toast.LENGTH_SHORT).show();
        }
        finishRequest(SUCCESS);
    }

    private void fail(boolean canceled, Activity activity, int code, String msg) {
        RequestFail fail = getRequestFail();
        if (fail != null)
            fail.fail(canceled, activity, code, text(msg));
    }

    private void finishRequest(int what) {
        // Message.obtain takes a pooled message; only what is set.
        Message msg = Message.obtain();
        msg.what = what;
        callback.finishRequest(msg);
    }

    private static String text(String s) {
        // Turns null into an empty string, so RequestFail and RequestToast always get non-null
        // text.
        return s == null ? "" : s;
    }
}
