/*
 * LoopPagerAdapter shows the caller's adapter as a long run of repeated pages and maps each
 * virtual position back to a real one with position % count; the pager itself only sees virtual
 * positions. Every path that changes the page ends in showPage, which sets the note text and dots
 * from the real index: swipes, the auto-scroll runnable, toStart and data changes. The runnable is
 * posted only while the view is attached and mChange is on, and it re-posts itself after each
 * turn.
 */
package com.pelvofen.widget.loop.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvofen.tools.R;

import java.util.ArrayList;

/**
 * Banner pager that loops: the adapter given to setAdapter is wrapped so that with two or more
 * pages the user can swipe past the last page back to the first (and the other way). It can turn
 * the page by itself every few seconds, shows the current page's title in a note TextView and
 * marks the current page among a row of dot ImageViews.
 * <p>
 * Attributes {@code loopviewpager_width_weight} / {@code loopviewpager_height_weight} (both set)
 * make the height follow the width in that proportion.
 */
public class AutoLoopViewPager extends ViewPager {

    /**
     * Time each page stays before the next one slides in.
     */
    private static final long INTERVAL = 4000;
    /**
     * Virtual pages per real page; the pager starts in the middle so both directions loop.
     */
    private static final int LOOP_FACTOR = 1000;

    private LoopPagerAdapter mLoopAdapter;
    private TextView mNoteText;
    /**
     * Drawable resources for the current and other dots; 0 leaves a dot's image unchanged.
     */
    private int mFocused;
    private int mNormal;
    private boolean mChange;
    /**
     * True between attach and detach; setChange posts the runnable only while this holds,
     * otherwise onAttachedToWindow starts it later.
     */
    private boolean mAttached;
    private final ArrayList<ImageView> mDots = new ArrayList<ImageView>();
    /**
     * Aspect weights from XML; both default to 0, which turns the sizing off.
     */
    private float mWidthWeight;
    private float mHeightWeight;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLoopAdapter != null && mLoopAdapter.getCount() > 1) {
                // Stepping forward one virtual page does not reach the end soon: with 3 real pages
                // the pager starts at 1500 of 3000, leaving 1499 turns.
                setCurrentItem(getCurrentItem() + 1, true);
            }
            // It always re-posts, even when it did not move, so it stops only through
            // removeCallbacks in setChange or on detach.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
        init();
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLoopViewPager);
        mWidthWeight = a.getFloat(R.styleable.AutoLoopViewPager_loopviewpager_width_weight, 0f);
        mHeightWeight = a.getFloat(R.styleable.AutoLoopViewPager_loopviewpager_height_weight, 0f);
        a.recycle();
        init();
    }

    private void init() {
        // ViewPager keeps one such listener, so a caller's own setOnPageChangeListener replaces
        // this one and the note and dots stop following the page.
        super.setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * Wraps the adapter in a looping one; use getReallyAdapter() to reach the given adapter.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        mLoopAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
        super.setAdapter(mLoopAdapter);
        // Runs after super.setAdapter so setCurrentItem works against the wrapper's count.
        toStart();
    }

    /**
     * The adapter given to setAdapter (not the looping wrapper).
     */
    public PagerAdapter getReallyAdapter() {
        return mLoopAdapter == null ? null : mLoopAdapter.mReal;
    }

    /**
     * TextView that shows the current page's title.
     */
    public void setNoteText(TextView noteText) {
        mNoteText = noteText;
        showPage(getCurrentItem());
    }

    /**
     * Drawable of the dot of the current page.
     */
    public void setFocused(int drawable) {
        mFocused = drawable;
    }

    /**
     * Drawable of the other dots.
     */
    public void setNormal(int drawable) {
        mNormal = drawable;
    }

    /**
     * Turns automatic page changes on or off.
     */
    public void setChange(boolean change) {
        mChange = change;
        // Removing first keeps repeated calls from stacking several runnables.
        removeCallbacks(mScrollRunnable);
        if (mChange && mAttached) {
            postDelayed(mScrollRunnable, INTERVAL);
        }
    }

    /**
     * Adds the dot of the next page (dots are in page order).
     */
    public void addDots(ImageView dot) {
        // Dot i stands for real page i; dots past the real count stay unfocused and pages past the
        // dot count have no dot.
        mDots.add(dot);
    }

    public void clearDots() {
        mDots.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        // Starts auto-scroll that was turned on before the view was attached.
        setChange(mChange);
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mWidthWeight > 0 && mHeightWeight > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 720 with weights 16 and 9 gives 720 × 9 / 16 = 405, forced as
            // EXACTLY; an UNSPECIFIED width has no usable size, so the height spec is left alone.
            int height = (int) (width * mHeightWeight / mWidthWeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Puts the pager on the first real page, in the middle of the virtual range.
     */
    private void toStart() {
        if (mLoopAdapter != null && mLoopAdapter.getCount() > 1) {
            int real = mLoopAdapter.getRealCount();
            // LOOP_FACTOR / 2 times the count is a multiple of the count, so it maps to real page
            // 0 with half the virtual range on each side; 3 pages give position 1500.
            setCurrentItem(real * (LOOP_FACTOR / 2), false);
        }
        // Runs even when nothing moved, so a one-page or empty adapter still gets its note and
        // dots set.
        showPage(getCurrentItem());
    }

    private void showPage(int position) {
        if (mLoopAdapter == null) {
            return;
        }
        int real = mLoopAdapter.getRealCount();
        if (real == 0) {
            if (mNoteText != null) {
                // With no pages the note is cleared and the dots are left as they are.
                mNoteText.setText(null);
            }
            return;
        }
        // E.g. virtual position 1504 with 3 pages is real page 1.
        int index = position % real;
        if (mNoteText != null) {
            mNoteText.setText(mLoopAdapter.mReal.getPageTitle(index));
        }
        for (int i = 0; i < mDots.size(); i++) {
            int res = i == index ? mFocused : mNormal;
            if (res != 0) {
                mDots.get(i).setImageResource(res);
            }
        }
    }

    /**
     * Shows the real adapter's pages over and over: virtual position p is real page p % count.
     * With fewer than two pages there is nothing to loop and the count is the real one.
     */
    private class LoopPagerAdapter extends PagerAdapter {

        final PagerAdapter mReal;

        LoopPagerAdapter(PagerAdapter real) {
            mReal = real;
            mReal.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Notifying the wrapper makes ViewPager re-read getCount and, through
                    // getItemPosition, rebuild every page.
                    int before = getCurrentItem();
                    notifyDataSetChanged();
                    int real = getRealCount();
                    // A position below the real count means the pager is not in the middle range,
                    // e.g. one page at position 0 growing to 3; toStart then moves it to 1500 so
                    // both directions loop. Otherwise the position is kept and only the note and
                    // dots are refreshed.
                    if (real > 1 && before < real) {
                        toStart();
                    } else {
                        showPage(getCurrentItem());
                    }
                }
            });
        }

        int getRealCount() {
            return mReal.getCount();
        }

        @Override
        public int getCount() {
            int real = getRealCount();
            // Example: 3 real pages give 3000 virtual pages; 0 or 1 page is shown as is, so a
            // single page cannot be swiped.
            return real > 1 ? real * LOOP_FACTOR : real;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The real adapter only ever receives positions in 0..count-1.
            return mReal.instantiateItem(container, position % getRealCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int real = getRealCount();
            // With no real pages the position is passed as is, avoiding a modulo by zero.
            mReal.destroyItem(container, real == 0 ? position : position % real, object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mReal.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mReal.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mReal.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            int real = getRealCount();
            if (real > 0) {
                mReal.setPrimaryItem(container, position % real, object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a data change, the real count may have changed.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int real = getRealCount();
            return real == 0 ? null : mReal.getPageTitle(position % real);
        }

        @Override
        public Parcelable saveState() {
            // State is saved and restored by the real adapter alone; the wrapper keeps none of its
            // own.
            return mReal.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mReal.restoreState(state, loader);
        }
    }
}
