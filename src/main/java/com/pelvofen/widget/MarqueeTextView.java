/*
 * Single-line TextView whose text scrolls endlessly, because it claims to be focused at all times
 * and the marquee needs focus to run.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView that scrolls its text (marquee) without needing focus: it always reports
 * itself focused.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // The marquee animates only on a focused view, so returning true keeps it running even
        // while another view holds real focus.
        return true;
    }
}
