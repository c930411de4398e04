/*
 * Keeps a pinned copy of the top group's header over an ExpandableListView. Each layout and scroll
 * runs configureHeader, which reads the first visible row and asks the adapter for the header
 * state. It then binds the group view as the header, sizes it, and places it, shifted up and faded
 * when pushed. dispatchDraw paints it over the rows, onTouchEvent turns taps inside it into a
 * group toggle, and onGroupClick reports taps on list rows; the m fields carry this state between
 * those methods, and setAdapter clears it.
 */
package com.pelvofen.widget.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose open group's header stays pinned at the top while its children scroll
 * under it, and is pushed up by the next group. Tapping a header (in the list or pinned) opens or
 * closes the group and tells the BaseTreeViewAdapter through onHeaderClick.
 */
public class TreeView extends ExpandableListView implements AbsListView.OnScrollListener,
        ExpandableListView.OnGroupClickListener {

    /**
     * Null when the adapter set is not a BaseTreeViewAdapter, which keeps the header hidden.
     */
    private BaseTreeViewAdapter mAdapter;
    /**
     * Header view bound by the adapter; it is never added as a child, only measured, laid out and
     * drawn by hand here.
     */
    private View mHeaderView;
    /**
     * Group the header is bound to, -1 when none; toggleHeaderGroup does nothing while it is -1.
     */
    private int mHeaderGroup = -1;
    private boolean mHeaderVisible;
    private int mHeaderWidth;
    private int mHeaderHeight;
    /**
     * Y of an ACTION_DOWN inside the header, or -1 when the down fell outside, so the following up
     * is not taken as a header tap.
     */
    private float mDownY;

    public TreeView(Context context) {
        super(context);
        init();
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter instanceof BaseTreeViewAdapter ? (BaseTreeViewAdapter) adapter : null;
        // The cached header came from the previous adapter, so it is dropped to force a fresh
        // bind.
        mHeaderView = null;
        mHeaderGroup = -1;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (mAdapter != null) {
            // Runs before the list toggles the group, so an open group reports 0 (closing) and a
            // closed one 1.
            mAdapter.onHeaderClick(groupPosition, isGroupExpanded(groupPosition) ? 0 : 1);
        }
        // false: the list opens or closes the group itself.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is re-measured with the list's own specs whenever the list is measured,
            // keeping its cached size in step.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After layout the rows may have moved, for example when a group opened, so the header is
        // configured again.
        configureHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible && mHeaderView != null) {
            // Drawn after the rows so it covers them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderVisible && mHeaderView != null) {
            // The header's bottom already includes any push-up offset, so a partly hidden header
            // takes taps only on its visible part.
            boolean inHeader = ev.getY() <= mHeaderView.getBottom() && ev.getX() <= mHeaderWidth;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (inHeader) {
                        mDownY = ev.getY();
                        // Consuming the down keeps the list from starting its own press or scroll
                        // on the header.
                        return true;
                    }
                    mDownY = -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // Toggles only when both the down and the up fell inside the header.
                    if (inHeader && mDownY >= 0) {
                        toggleHeaderGroup();
                        mDownY = -1;
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void toggleHeaderGroup() {
        int group = mHeaderGroup;
        if (group < 0) {
            return;
        }
        boolean expanded = isGroupExpanded(group);
        mAdapter.onHeaderClick(group, expanded ? 0 : 1);
        if (expanded) {
            collapseGroup(group);
            // After collapsing, selecting the group row keeps that group in view instead of the
            // rows that followed its children.
            setSelectedGroup(group);
        } else {
            expandGroup(group);
        }
    }

    /**
     * Binds, places and fades the pinned header for the first visible row.
     */
    private void configureHeader() {
        if (mAdapter == null || getChildCount() == 0) {
            mHeaderVisible = false;
            return;
        }
        // Packed position of the first visible flat row; the child part is -1 for a group row.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        int state = mAdapter.getHeaderState(group, child);
        if (state == BaseTreeViewAdapter.PINNED_HEADER_GONE) {
            mHeaderVisible = false;
            return;
        }
        // The cached view is passed as convertView so the adapter can rebind it, with isExpanded
        // true because only open groups are pinned.
        View bound = mAdapter.getGroupView(group, true, mHeaderView, this);
        // Measuring happens only when the view or group changed; otherwise the cached size stands.
        if (bound != mHeaderView || group != mHeaderGroup) {
            mHeaderView = bound;
            mHeaderGroup = group;
            // A view inflated without a parent has no layout params; full width and wrapped height
            // let the measure below run.
            if (mHeaderView.getLayoutParams() == null) {
                mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Width is fixed to the list's width, height is left to the content.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mHeaderWidth = mHeaderView.getMeasuredWidth();
            mHeaderHeight = mHeaderView.getMeasuredHeight();
        }
        int y = 0;
        int alpha = 255;
        if (state == BaseTreeViewAdapter.PINNED_HEADER_PUSHED_UP) {
            View first = getChildAt(0);
            int bottom = first.getBottom();
            // The header shifts only once the first row's bottom is above its height. With height
            // 60 and bottom 20, y = -40 and alpha = 255 * 20 / 60 = 85 in integer math; at bottom
            // 0 alpha is 0.
            if (bottom < mHeaderHeight) {
                y = bottom - mHeaderHeight;
                alpha = 255 * (mHeaderHeight + y) / mHeaderHeight;
            }
        }
        mAdapter.updateHeader(mHeaderView, group, child, alpha);
        mHeaderView.layout(0, y, mHeaderWidth, y + mHeaderHeight);
        mHeaderVisible = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeader();
        // A scroll does not always cause a layout, so the list is redrawn to show the header's new
        // place.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
