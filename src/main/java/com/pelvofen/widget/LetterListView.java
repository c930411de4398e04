/*
 * Draws 27 fixed entries in equal slots down the padded height and maps touch positions back to
 * slots. A down touch shades the bar and selects a slot, moves follow the finger, and up or cancel
 * clears both. Each change of slot is reported once to the listener and redraws the view.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar: "#" followed by A-Z, drawn top to bottom. Touching or dragging over it reports
 * the entry under the finger.
 * <p>
 * Index convention: {@code index} is the entry's position in {@link #LETTERS}, so "#" is 0, "A" is
 * 1 and "Z" is 26 (the first data letter is index 1).
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        /**
         * @param s     the touched entry ("#" or "A".."Z")
         * @param index its position in the bar, "#" = 0, "A" = 1
         */
        void onTouchingLetterChanged(String s, int index);
    }

    public static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slot under the finger, or -1 while the bar is not touched; the chosen slot is drawn
     * highlighted.
     */
    private int mChoose = -1;
    private boolean mShowBackground;

    public LetterListView(Context context) {
        super(context);
        init();
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp in pixels, e.g. 24 px at a scaled density of 2.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBackground) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        // Slot height, e.g. 540 px of content gives 20 px per entry.
        float single = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.DKGRAY);
            mPaint.setFakeBoldText(i == mChoose);
            // Baseline sits half a slot plus half the text size down: slot 0 with 20 px slots and
            // 12 px text lands 16 px below the top padding.
            float y = getPaddingTop() + single * i + (single + mPaint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Fraction of the padded height times 27, e.g. y 100 in 540 px gives 5, which is E; a zero
        // height maps every touch to 0.
        int index = height <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Clamped so a drag above or below the bar still selects # or Z.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mShowBackground = true;
                choose(index);
                break;
            case MotionEvent.ACTION_MOVE:
                choose(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mShowBackground = false;
                // Release sends no callback; the last reported entry stands.
                mChoose = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps move and up events coming to this view.
        return true;
    }

    /**
     * Reports the entry once per change, not on every move event.
     */
    private void choose(int index) {
        // Repeated moves within one slot do nothing but redraw.
        if (index != mChoose) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index], index);
            }
        }
        // Also redraws when the slot is unchanged, so the background set by a down touch appears.
        invalidate();
    }
}
