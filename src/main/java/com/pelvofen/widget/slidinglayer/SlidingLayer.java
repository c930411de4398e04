/*
 * Tracks whether the panel is meant to be open in mOpened and moves it by translationX through the
 * view's property animator. Opening makes it visible before sliding in. Closing slides it out and
 * hides it only when that slide ends.
 */
package com.pelvofen.widget.slidinglayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Panel that slides in from the right edge over the content beneath it. It starts closed (off
 * screen and hidden).
 */
public class SlidingLayer extends FrameLayout {

    private static final long DURATION = 250;

    private boolean mOpened;

    public SlidingLayer(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isOpened() {
        return mOpened;
    }

    /**
     * @param smoothAnim slide (true) or jump (false)
     */
    public void openLayer(boolean smoothAnim) {
        mOpened = true;
        // Stops a slide still running in the other direction before this one starts.
        animate().cancel();
        setVisibility(VISIBLE);
        if (smoothAnim) {
            // The slide starts one panel width to the right, off screen, and ends at 0; before the
            // first layout getWidth is 0, so the panel simply appears.
            setTranslationX(getWidth());
            // A null end action means nothing runs when this slide ends.
            animate().translationX(0).setDuration(DURATION).withEndAction(null);
        } else {
            setTranslationX(0);
        }
    }

    /**
     * @param smoothAnim slide (true) or jump (false)
     */
    public void closeLayer(boolean smoothAnim) {
        mOpened = false;
        animate().cancel();
        // A panel that is already hidden just stays GONE, with no slide.
        if (smoothAnim && getVisibility() == VISIBLE) {
            animate().translationX(getWidth()).setDuration(DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // openLayer may have been called while the panel slid out, so only a
                    // still-closed panel is hidden.
                    if (!mOpened) {
                        setVisibility(GONE);
                    }
                }
            });
        } else {
            setVisibility(GONE);
        }
    }
}
