// Stand-in for uk.co.senab.bitmapcache.PicassoBitmapOptions (the maker's add-on to Chris Banes'
// Android-BitmapCache, not in the published 2.3 jar): the load options NetworkedCacheableImageView
// takes - placeholder and error drawables, a target size to decode down to, an extra cache key and
// a bitmap transformation.
package uk.co.senab.bitmapcache;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class PicassoBitmapOptions {

    /**
     * Changes the decoded bitmap before it is cached and shown (e.g. a round avatar).
     */
    public interface Transformation {
        Bitmap transform(Bitmap source);

        /**
         * Part of the cache key; null uses the class name.
         */
        String key();
    }

    final ImageView target;
    int placeholderResId;
    int errorResId;
    int targetWidth;
    int targetHeight;
    String key;
    Transformation transformation;

    public PicassoBitmapOptions(ImageView target) {
        this.target = target;
    }

    public PicassoBitmapOptions placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    public PicassoBitmapOptions error(int resId) {
        this.errorResId = resId;
        return this;
    }

    public PicassoBitmapOptions setTargetWidth(int width) {
        this.targetWidth = width;
        return this;
    }

    public PicassoBitmapOptions setTargetHeight(int height) {
        this.targetHeight = height;
        return this;
    }

    public PicassoBitmapOptions setKey(String key) {
        this.key = key;
        return this;
    }

    public PicassoBitmapOptions setTransformation(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public int getPlaceholder() {
        return placeholderResId;
    }

    public int getError() {
        return errorResId;
    }

    /**
     * Decode width: the target width, else the view's current width (0 = full size).
     */
    public int getTargetWidth() {
        return targetWidth > 0 ? targetWidth : (target != null ? target.getWidth() : 0);
    }

    public int getTargetHeight() {
        return targetHeight > 0 ? targetHeight : (target != null ? target.getHeight() : 0);
    }

    public Transformation getTransformation() {
        return transformation;
    }

    /**
     * Cache key of the url under these options, so a transformed or resized copy does not replace
     * the plain one.
     */
    public String cacheKey(String url) {
        StringBuilder sb = new StringBuilder(url);
        if (key != null) {
            sb.append('|').append(key);
        }
        if (targetWidth > 0 || targetHeight > 0) {
            sb.append('|').append(targetWidth).append('x').append(targetHeight);
        }
        if (transformation != null) {
            String tk = transformation.key();
            sb.append('|').append(tk != null ? tk : transformation.getClass().getName());
        }
        return sb.toString();
    }
}
