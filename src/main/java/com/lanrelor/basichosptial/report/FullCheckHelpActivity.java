/*
 * Shows one full-screen help image and a matching header title, both chosen by the integer "type"
 * extra, and frees the bitmap when the screen is destroyed. onCreate decodes the image at reduced
 * size while the thread runs at a lowered priority. onDestroy recycles the same bitmap field.
 */
package com.lanrelor.basichosptial.report;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class FullCheckHelpActivity extends BaseActivity
{
    /**
     * Holds the one decoded image; it is kept as a field so onDestroy can recycle it.
     */
    private Bitmap bmp;
    private ImageView image_front;
    private HeaderView header;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_check_help);

        image_front = (ImageView) findViewById(R.id.image_front);
        header = new HeaderView(this);

        // Lowers the priority of the calling thread, which here is the UI thread, before the
        // decodes below, and restores it once they are done.
        final int previousPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps a quarter of the width and height, so a 2000x1600 source
        // decodes to 500x400, one sixteenth of the pixels.
        options.inSampleSize = 4;

        // -1 is the default when the extra is absent, and it falls through to the default branch.
        int type = getIntent().getIntExtra("type", -1);

        switch (type)
        {
            case 0:
                header.setTitle(R.string.fullcheck_temp24);
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.fullcheck_img);
                image_front.setImageBitmap(bmp);
                break;

            case 1:
                header.setTitle(R.string.fullcheck_temp25);
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ct_check_get);
                image_front.setImageBitmap(bmp);
                break;
            case 2:
                header.setTitle(R.string.fullcheck_temp26);
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mri_check_get);
                image_front.setImageBitmap(bmp);
                break;
            case 3:
                header.setTitle(R.string.fullcheck_temp27);
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.x_check_get);
                image_front.setImageBitmap(bmp);
                break;

            case 4:
                header.setTitle(R.string.fullcheck_temp28);
                bmp = BitmapFactory.decodeResource(getResources(),
                        R.drawable.super_check_get);
                image_front.setImageBitmap(bmp);
                break;

            // Unknown types close the screen; bmp stays null, so onDestroy skips the recycle.
            default:
                finish();
                break;
        }
        // Reached after each branch, including the finish one, so the thread's earlier priority is
        // put back.
        android.os.Process.setThreadPriority(previousPriority);
    }

    @Override
    protected void onDestroy()
    {
        image_front = null;
        // The isRecycled check stops a second recycle of the same bitmap.
        if (bmp != null && !bmp.isRecycled())
        {
            bmp.recycle();
        }
        super.onDestroy();
    }
}
