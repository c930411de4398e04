/*
 * Helpers that hand a link to whatever app handles it.
 */
package com.pelvofen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class Utils {

    private Utils() {
    }

    /**
     * Opens the url in the browser.
     */
    public static void openUrl(Context context, String url) {
        // If no app can handle the Uri, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
