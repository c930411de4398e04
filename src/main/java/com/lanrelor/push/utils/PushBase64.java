/*
 * Base64 text encoding of strings for the push library.
 */
package com.lanrelor.push.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class PushBase64 {

    private PushBase64() {
    }

    /**
     * Base64 (no line breaks) of the UTF-8 bytes of s.
     */
    public static String encode(String s) {
        try {
            // s must not be null. Example: "ab" gives "YWI=". UTF-8 is always supported, so the
            // catch is not expected to run.
            return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
