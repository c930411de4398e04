/*
 * Bitmap helpers for resources: a circular crop of an existing bitmap, drawables decoded at full
 * or reduced quality, and freeing a drawable's bitmap memory.
 */
package zj.health.patient.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapUtils {

    private BitmapUtils() {
        // 工具类
    }

    /**
     * A new bitmap: the centre square of source cut to a circle; source is left as it is.
     */
    public static Bitmap getCircleBitmap(Bitmap source) {
        if (source == null)
            return null;
        // The side is the shorter dimension, so a 200 by 120 source gives a 120 pixel square taken
        // from x 40 to 160.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawARGB(0, 0, 0, 0);
        // The circle is drawn first as a mask on the transparent canvas. SRC_IN then keeps source
        // pixels only where the circle has alpha, which leaves the corners transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (source.getWidth() - size) / 2;
        int top = (source.getHeight() - size) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + size, top + size),
                new Rect(0, 0, size, size), paint);
        return out;
    }

    public static BitmapDrawable loadDrawable(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Like loadDrawable with RGB_565 pixels at half size, for large pictures.
     */
    public static BitmapDrawable loadLowDrawable(Context context, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // inSampleSize 2 halves each side, so a 1000 by 800 image decodes as 500 by 400, a quarter
        // of the pixels, each taking 2 bytes instead of 4.
        opts.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, opts);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void recycle(BitmapDrawable drawable) {
        if (drawable == null)
            return;
        Bitmap bitmap = drawable.getBitmap();
        // An already recycled bitmap is skipped, and the drawable must not be drawn after this
        // call.
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }
}
