/*
 * Builds a request from an api name and a params object that add fills. It sends the request as
 * JSON text through the application's HttpClient and parses the reply into an AppHttpResult.
 * setApiName must be called before request, because getParams runs on the worker thread and throws
 * without it.
 */
package com.pelvofen.httpclient.adapter;

import android.content.Context;

import com.pelvofen.httpclient.RequestCallback;
import com.pelvofen.httpclient.abs.AbsAppContextHttpRequest;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.exception.AppHttpException;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single (not paged) request.
 */
public class AppHttpRequest<V> extends AbsAppContextHttpRequest<AppHttpResult, V> {

    private String apiName;
    /**
     * Created on the first add or getParams; protected so AppHttpFileRequest can replace it.
     */
    protected JSONObject params;

    public AppHttpRequest(Context context, RequestCallback<V> callback) {
        super(context, callback);
    }

    public void add(String k, Object v) {
        if (params == null)
            params = new JSONObject();
        try {
            // put throws JSONException for a null key or a NaN or infinite number. That value is
            // then left out, and the request still goes out.
            params.put(k, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public JSONObject getParams() {
        HttpClient client = getHttpClient();
        if (client == null || apiName == null)
            throw new NullPointerException("client or apiName is null");
        if (params == null)
            params = new JSONObject();
        // The same params object stays on this request, so keys added once are sent again with
        // every later request.
        return client.getRequestParams(apiName, params, getSession());
    }

    @Override
    public AppHttpResult getParse(String res) throws AppPaserException {
        return new AppHttpResult(res);
    }

    @Override
    public boolean preRequest() {
        return true;
    }

    @Override
    public String httpRequest() throws AppHttpException {
        HttpClient client = getHttpClient();
        return client._postString(getParams().toString());
    }
}
