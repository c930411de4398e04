/*
 * Builds one TextView tab per ViewPager page inside a horizontal LinearLayout and draws an
 * indicator bar that slides under them. setViewPager must come first: it installs the page
 * listener and calls notifyDataSetChanged, which reads the adapter's titles and the current page.
 * While the pager scrolls, PageListener stores the page and fraction, scrolls the strip to keep
 * that tab centred, and invalidates so onDraw can blend the bar between two tabs. Selection
 * changes only the highlighted text color, which updateTabStyles applies from mSelected.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page title of a ViewPager's adapter, with an underline that follows the
 * pager while it scrolls. Tapping a tab selects its page. Scrolls sideways when the tabs are wider
 * than the strip; with shouldExpand the tabs share the width equally instead.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * Mirrors the number of children in mTabsContainer and guards every getChildAt call made with
     * a page index.
     */
    private int mTabCount;
    /**
     * Together with mCurrentOffset: the page to the left of the visible gap and the fraction, from
     * 0 to 1, scrolled toward the next page, as reported by onPageScrolled.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    /**
     * The page whose tab text is highlighted; it changes only on selection, not in the middle of a
     * scroll.
     */
    private int mSelected;
    private boolean mShouldExpand;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mUnderlineHeight;
    private final int mTabPadding;
    private final int mIndicatorColor = Color.parseColor("#3399ff");
    private final int mUnderlineColor = Color.parseColor("#1a000000");
    private final int mTextColor = Color.parseColor("#666666");

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width when the tabs are narrower,
        // which the weighted expand layout relies on.
        setFillViewport(true);
        // HorizontalScrollView skips onDraw by default, and the indicator is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Sizes in dp converted to pixels; for example density 2 gives a 6 px indicator, a 2 px
        // underline and 40 px of side padding.
        mIndicatorHeight = (int) (3 * density);
        mUnderlineHeight = (int) (1 * density);
        mTabPadding = (int) (20 * density);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Replaces any page change listener already set on the pager with this strip's own.
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Equal-width tabs filling the strip (true) or tabs as wide as their titles (false).
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Before a pager is set there are no tabs to rebuild, and the flag is read by the next
        // addTab.
        if (mPager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the tabs from the adapter's page titles.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabCount = mPager.getAdapter().getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = mPager.getAdapter().getPageTitle(i);
            // A null title becomes an empty tab, so every page still gets a tab and child indices
            // stay aligned with pages.
            addTab(i, title == null ? "" : title);
        }
        mCurrentPosition = mPager.getCurrentItem();
        mSelected = mCurrentPosition;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setFocusable(true);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 shares the row equally; otherwise each tab is as wide as its
        // title plus padding.
        LinearLayout.LayoutParams lp = mShouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Inserted at its page index, so child i always belongs to page i.
        mTabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == mSelected ? mIndicatorColor : mTextColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (mTabCount == 0) {
            return;
        }
        View child = mTabsContainer.getChildAt(position);
        // Centres the target tab. A 100 px tab at left 300 in a 400 px strip with offset 0 gives
        // 300 - (400 - 100) / 2 = 150; offset moves the target along as the pager scrolls.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        // Negative values are raised to 0 so the first tabs never scroll past the start.
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount == 0) {
            return;
        }
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        // The thin underline spans the whole tab row, which may be wider than the visible strip.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);

        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Mid-scroll the bar is a linear blend of the current and next tab edges; offset 0.25
        // between lefts 0 and 200 gives a left edge of 50.
        if (mCurrentOffset > 0f && mCurrentPosition < mTabCount - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Keeps pager positions beyond the built tabs from indexing children that do not
            // exist.
            if (position >= mTabCount) {
                return;
            }
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            // The pixel offset is the same fraction of the current tab's width, so the strip
            // scrolls in step with the pager.
            scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles, the strip snaps so the current page's tab is centred with no
            // leftover offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(mPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mSelected = position;
            updateTabStyles();
            invalidate();
        }
    }
}
