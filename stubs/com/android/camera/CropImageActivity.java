// Stand-in for the crop screen of com.android.camera.Crop (CropImageActivity): reads the source
// image (intent data), scales it down to fit max_x x max_y keeping its proportions, writes it as a
// JPEG to the "output" Uri and finishes with RESULT_OK (RESULT_CANCELED when it cannot).
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getData();
        Uri output = intent.getParcelableExtra("output");
        int maxX = intent.getIntExtra(Crop.EXTRA_MAX_X, 0);
        int maxY = intent.getIntExtra(Crop.EXTRA_MAX_Y, 0);
        if (source != null && output != null && scale(source, output, maxX, maxY)) {
            setResult(RESULT_OK, new Intent().putExtra("output", output));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Unlike the library's crop screen, which waits for the user to pick and confirm a crop
        // area, this stub shows nothing and finishes in onCreate, so the result reaches
        // onActivityResult at once.
        finish();
    }

    private boolean scale(Uri source, Uri output, int maxX, int maxY) {
        try {
            Bitmap bitmap;
            InputStream in = openInput(source);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return false;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float ratio = 1f;
            if (maxX > 0 && w > maxX) {
                ratio = Math.min(ratio, (float) maxX / w);
            }
            if (maxY > 0 && h > maxY) {
                ratio = Math.min(ratio, (float) maxY / h);
            }
            if (ratio < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * ratio)),
                        Math.max(1, Math.round(h * ratio)), true);
            }
            // Source and output may be the same file: it was read completely above.
            OutputStream out = openOutput(output);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "crop " + source + ": " + e);
            return false;
        }
    }

    private InputStream openInput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(uri.getPath());
        }
        return getContentResolver().openOutputStream(uri);
    }
}
