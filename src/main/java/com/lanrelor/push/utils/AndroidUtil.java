/*
 * Supplies a device id for the push library, falling back to a random one.
 */
package com.lanrelor.push.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class AndroidUtil {

    private AndroidUtil() {
    }

    /**
     * The device's ANDROID_ID, or a random id when there is none; needs no permission.
     */
    public static String getUdid(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // no settings provider
        }
        // Nothing stores the random id, so each call without an ANDROID_ID returns a different
        // one: 32 hex characters, the 36 of a UUID string less its four hyphens.
        if (TextUtils.isEmpty(id))
            id = UUID.randomUUID().toString().replace("-", "");
        return id;
    }
}
