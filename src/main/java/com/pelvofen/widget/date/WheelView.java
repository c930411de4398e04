/*
 * Keeps one index, mCurrentItem, into a NumericWheelAdapter and draws the rows around it; every
 * change that should reach listeners goes through setCurrentItem. Touch events add the finger's
 * vertical travel to mScrollOffset. Each half-row of that travel becomes a one-step setCurrentItem
 * call, and the rest stays as a pixel shift that onDraw adds to every row, so rows follow the
 * finger between steps. canMove decides whether a step is allowed, which is what stops a
 * non-cyclic wheel at its ends.
 */
package com.pelvofen.widget.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows the current item in the middle with its neighbours above and below
 * and an optional label after it. Dragging up or down moves the current item one row per item
 * height; a cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    /** Rows shown at once (the current one in the middle). */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Supplies the item count, the item text and the widest item length; when null the wheel draws
     * no rows and ignores touches.
     */
    private NumericWheelAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private String mLabel;
    /**
     * Listeners are called in the order they were added; the same listener added twice is called
     * twice.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint mItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row height in pixels; it is both the drawing pitch and the drag distance for one step.
     */
    private int mItemHeight;
    private int mPadding;

    /**
     * Y of the previous touch event, so each move adds only the travel since then.
     */
    private float mLastY;
    /**
     * Drag in pixels not yet turned into steps, positive when the finger moved down; it stays
     * within about half a row while steps remain and is zeroed on release.
     */
    private float mScrollOffset;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Sizes use scaledDensity, so text, row height and padding follow the user's font-size
        // setting as well as screen density.
        float density = getResources().getDisplayMetrics().scaledDensity;
        mItemPaint.setTextSize(16 * density);
        mItemPaint.setColor(Color.GRAY);
        mItemPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentPaint.setTextSize(18 * density);
        mCurrentPaint.setColor(Color.BLACK);
        mCurrentPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        mItemHeight = (int) (36 * density);
        mPadding = (int) (8 * density);
    }

    /**
     * A current item past the end of the new adapter moves to its last item (e.g. day 31 when the
     * month changes to one of 30 days).
     */
    public void setAdapter(NumericWheelAdapter adapter) {
        mAdapter = adapter;
        // The clamp writes mCurrentItem directly, so changing listeners are not told about it; a
        // null or empty adapter leaves the index alone.
        if (adapter != null && adapter.getItemsCount() > 0 && mCurrentItem >= adapter.getItemsCount()) {
            mCurrentItem = adapter.getItemsCount() - 1;
        }
        // A new adapter can have a longer maximum length, which changes the measured width.
        requestLayout();
        invalidate();
    }

    public NumericWheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * Text drawn after the current item (e.g. "年").
     */
    public void setLabel(String label) {
        mLabel = label;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes index the current item; out-of-range indexes wrap on a cyclic wheel and are ignored
     * otherwise. Changing listeners are told.
     */
    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        int count = mAdapter.getItemsCount();
        // Example with 12 items on a cyclic wheel: -1 becomes ((-1 % 12) + 12) % 12 = 11 and 13
        // becomes 1; the extra + count is needed because Java's % keeps the sign of a negative
        // index.
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        // Setting the same index again does nothing, so listeners fire only on a real change, and
        // by then getCurrentItem already returns the new value.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is one digit's width times the adapter's maximum length, or two digits without an
        // adapter, plus the label and padding. It uses the larger current-item paint so the middle
        // row fits.
        int chars = mAdapter == null ? 2 : mAdapter.getMaximumLength();
        float textWidth = mCurrentPaint.measureText("0") * chars;
        if (mLabel != null) {
            textWidth += mPadding + mCurrentPaint.measureText(mLabel);
        }
        int width = resolveSize((int) textWidth + 2 * mPadding + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Height fits exactly VISIBLE_ITEMS rows, e.g. 5 × 36 px = 180 px at density 1, plus view
        // padding.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Text of the item offset rows away from the current one, or null where there is none.
     */
    private String itemText(int offset) {
        if (mAdapter == null) {
            return null;
        }
        int count = mAdapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        // On a non-cyclic wheel an index outside 0..count-1 is passed unchanged to the adapter's
        // getItem.
        int index = mCurrentItem + offset;
        if (mCyclic) {
            index = ((index % count) + count) % count;
        }
        return mAdapter.getItem(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float labelWidth = mLabel == null ? 0 : mCurrentPaint.measureText(mLabel) + mPadding;
        // Shifts the numbers left by half the label width so that number and label together sit
        // centred.
        float textX = centerX - labelWidth / 2;
        float centerY = getHeight() / 2f;
        float top = centerY - mItemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);

        // half is 3, so rows at offsets -3..3 are drawn: one more on each side than are visible,
        // so a row sliding in during a drag is already there.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            String text = itemText(offset);
            if (text == null) {
                continue;
            }
            Paint paint = offset == 0 ? mCurrentPaint : mItemPaint;
            float rowCenter = centerY + offset * mItemHeight + mScrollOffset;
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // just enough to centre the glyphs on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, textX, baseline, paint);
        }
        if (mLabel != null && itemText(0) != null) {
            float textWidth = mCurrentPaint.measureText(itemText(0));
            // The label ignores mScrollOffset, so it stays on the middle row while the numbers
            // move.
            float baseline = centerY - (mCurrentPaint.descent() + mCurrentPaint.ascent()) / 2;
            // mCurrentPaint is shared with the row drawing, so it is set to LEFT only for the
            // label and put back to CENTER at once.
            mCurrentPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(mLabel, textX + textWidth / 2 + mPadding, baseline, mCurrentPaint);
            mCurrentPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Returning true on down is what makes the later move and up events arrive;
                // disallowing intercept keeps a scrolling parent from taking over the vertical
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Each full row dragged moves the current item by one (dragging down shows
                // earlier items).
                while (mScrollOffset > mItemHeight / 2f && canMove(-1)) {
                    mScrollOffset -= mItemHeight;
                    setCurrentItem(mCurrentItem - 1);
                }
                while (mScrollOffset < -mItemHeight / 2f && canMove(1)) {
                    mScrollOffset += mItemHeight;
                    setCurrentItem(mCurrentItem + 1);
                }
                // At the end of a non-cyclic wheel no step is possible in the drag's direction, so
                // the leftover shift is dropped and the rows do not move past the first or last
                // item.
                if (!canMove(mScrollOffset > 0 ? -1 : 1)) {
                    mScrollOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps back to the row grid with no settle animation; steps already
                // taken stay.
                mScrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private boolean canMove(int step) {
        // A cyclic wheel can always step once it has items, since setCurrentItem wraps the index.
        if (mCyclic) {
            return mAdapter.getItemsCount() > 0;
        }
        int next = mCurrentItem + step;
        return next >= 0 && next < mAdapter.getItemsCount();
    }
}
