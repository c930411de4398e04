/*
 * Networked image view that takes its width from normal measuring and derives its height from
 * mHeightRatio, so a cell can keep an image's proportions before the image has loaded.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

/**
 * Networked image view sized from its width: height = width * heightRatio, or square when the
 * ratio is 0 or less (the default).
 */
public class SquareNetworkedCacheableImageView extends NetworkedCacheableImageView {

    /**
     * 0 by default, which makes the view square.
     */
    private double mHeightRatio;

    public SquareNetworkedCacheableImageView(Context context) {
        super(context);
    }

    public SquareNetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the height as a fraction of the width; 0 or less makes the view square again.
     */
    public void setHeightRatio(double ratio) {
        // Requests layout only when the ratio actually changes, so binding the same ratio again
        // costs no layout pass.
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width 300 with ratio 1.5 gives height 450; the cast truncates, so width 301 with ratio
        // 0.5 gives 150.
        int height = mHeightRatio > 0 ? (int) (width * mHeightRatio) : width;
        setMeasuredDimension(width, height);
    }
}
