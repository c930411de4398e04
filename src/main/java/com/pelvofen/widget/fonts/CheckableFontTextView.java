/*
 * Adds a checked flag to a TextView and reports it as the state_checked drawable state, so
 * state-list drawables react to it; toggle and setChecked both end in the same state refresh.
 */
package com.pelvofen.widget.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * TextView with a checked state, so a state-list background or text colour can show it (for
 * example as the tick of a list row).
 */
public class CheckableFontTextView extends TextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean mChecked;

    public CheckableFontTextView(Context context) {
        super(context);
    }

    public CheckableFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            // Only a real change rebuilds the drawable state; refreshDrawableState leads to
            // onCreateDrawableState being called again.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so mergeDrawableStates has room to add state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
