// Stand-in for com.android.camera.Crop (the image-crop helper library the app bundled, a builder
// over the gallery's CropImage activity): builds the request and starts CropImageActivity for
// result with request code 10. The stand-in activity has no crop frame; it scales the picked image
// to fit the maximum size and writes it to the output Uri.
package com.android.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class Crop {

    /**
     * The request code the crop result comes back with.
     */
    public static final int REQUEST_CROP = 10;

    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";

    private final Intent cropIntent;

    /**
     * @param source the image to crop (a file Uri)
     */
    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    public Crop output(Uri output) {
        cropIntent.putExtra("output", output);
        return this;
    }

    /**
     * Largest width and height of the result.
     */
    public Crop withMazSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /**
     * Starts the crop from a fragment, so its onActivityResult gets the result.
     */
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    Intent getIntent(Context context) {
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }
}
