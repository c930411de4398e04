/*
 * Visibility helpers that ignore null and return the view they were given, so a call can wrap a
 * findViewById result.
 */
package com.pelvofen.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * GONE when gone is true, else VISIBLE; a null view is ignored.
     */
    public static <V extends View> V setGone(V view, boolean gone) {
        if (view != null)
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        // Returning the argument, null included, allows chained use.
        return view;
    }

    /**
     * INVISIBLE when invisible is true, else VISIBLE; a null view is ignored.
     */
    public static <V extends View> V setInvisible(V view, boolean invisible) {
        if (view != null)
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return view;
    }
}
