/*
 * Starts a gallery pick from an activity or a support fragment and resolves the picked Uri to a
 * readable file path. The result arrives in the caller's onActivityResult under the given request
 * code. Passing its data Uri to getPath gives either the original path or the path of a copy in
 * the app cache.
 */
package com.pelvofen.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the gallery and turns the returned Uri into a file path.
 */
public final class PickUtils {

    private PickUtils() {
    }

    private static Intent imageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image type; ACTION_GET_CONTENT lets the user choose among the apps that can supply
        // one.
        intent.setType("image/*");
        return intent;
    }

    public static void pickImage(Activity activity, int requestCode) {
        activity.startActivityForResult(imageIntent(), requestCode);
    }

    public static void pickImage(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(imageIntent(), requestCode);
    }

    /**
     * The file path of a file Uri, or the MediaStore path of a content Uri; a content Uri without
     * a path is copied into the cache folder and that copy's path returned. null when it cannot be
     * read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null)
            return null;
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))
            return uri.getPath();
        // Other schemes, such as http, are not resolved.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme))
            return null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // A missing column or a null value falls through to the copy.
                if (index >= 0 && !cursor.isNull(index))
                    return cursor.getString(index);
            }
        } catch (Exception e) {
            // no DATA column: copy the content below
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Reached when the query gave no path or threw.
        return copy(context, uri);
    }

    private static String copy(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null)
                return null;
            // Named from the current time, so picks do not overwrite each other; .jpg is used
            // whatever the real image type is.
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] b = new byte[4096];
            int len;
            while ((len = in.read(b)) != -1) {
                out.write(b, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Read or write errors give null.
            return null;
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
