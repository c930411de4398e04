/*
 * Maps wheel indices to the integers from mMin to mMax; min 1 and max 12 give 12 items, with item
 * 0 "1" and item 11 "12".
 */
package com.pelvofen.widget.date;

/**
 * Wheel items for the whole numbers from min to max inclusive; item 0 is min.
 */
public class NumericWheelAdapter {

    private final int mMin;
    private final int mMax;

    public NumericWheelAdapter(int min, int max) {
        mMin = min;
        mMax = max;
    }

    public int getItemsCount() {
        // With max below min the count is zero or negative, so getItem returns null for every
        // index.
        return mMax - mMin + 1;
    }

    /**
     * Text of item index, or null outside the range.
     */
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(mMin + index);
        }
        return null;
    }

    /**
     * Longest item text, in characters.
     */
    public int getMaximumLength() {
        // Both ends are measured because a negative min can be longer than max; -10 to 5 gives 3.
        return Math.max(Integer.toString(mMax).length(), Integer.toString(mMin).length());
    }
}
