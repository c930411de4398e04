/*
 * Thin wrappers over android.util.Log that print only when PushConstants.DEBUG is on, so release
 * builds pay just one flag check per call.
 */
package com.lanrelor.push.utils;

import android.util.Log;

import com.lanrelor.push.PushConstants;

/**
 * Log output of the push library, written only when {@link PushConstants#DEBUG} is on.
 */
public final class L {

    private L() {
    }

    public static void d(String tag, String msg) {
        if (PushConstants.DEBUG)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (PushConstants.DEBUG)
            Log.i(tag, msg);
    }

    /**
     * Info with String.format arguments.
     */
    public static void fi(String tag, String format, Object... args) {
        // String.format runs only inside the check, so arguments are not formatted when debugging
        // is off.
        if (PushConstants.DEBUG)
            Log.i(tag, String.format(format, args));
    }
}
