/*
 * Hooks that a request calls around one HTTP call, in the order beforeRequest, parse, result,
 * finishRequest. parse and result run only when the gateway code and the business code are both 0.
 */
package com.pelvofen.httpclient;

import android.os.Message;

import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

/**
 * Callbacks of one request; all of them run on the main thread.
 */
public interface RequestCallback<T> {

    /**
     * Called before the request is sent.
     */
    public void beforeRequest();

    /**
     * Called last; msg.what is 200 on success, otherwise the error code.
     */
    public void finishRequest(Message msg);

    /**
     * Parses the return_params of a successful reply.
     */
    public T parse(JSONObject returnParams) throws AppPaserException;

    /**
     * Receives what parse returned, before the success toast and finishRequest(200).
     */
    public void result(T t);

    /**
     * String resource shown after success; 0 or less shows nothing.
     */
    public int getSuccess();

    /**
     * String resource shown on a business error; -1 shows the server text, 0 shows nothing.
     */
    public int getError();
}
