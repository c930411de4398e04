/*
 * Contract for the handler that reports transport, gateway and parse errors of a request.
 */
package com.pelvofen.httpclient;

import android.app.Activity;

/**
 * Handles transport and gateway errors; msg always holds at least one text.
 */
public interface RequestFail {
    public void fail(boolean canceled, Activity activity, int code, String... msg);
}
