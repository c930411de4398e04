/*
 * Contract for showing a business error in place of the default toast.
 */
package com.pelvofen.httpclient;

import android.app.Activity;

/**
 * Replaces the default toast for a business error (ret_code); msg[0] is the server text.
 */
public interface RequestToast {
    public void show(Activity activity, int code, String... msg);
}
