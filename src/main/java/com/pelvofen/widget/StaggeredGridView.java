/*
 * Lays out every adapter row as a child, two columns wide. Each ordinary cell goes to the bottom
 * of whichever column is currently shorter, and HeaderViewListAdapter header and footer rows span
 * the full width below both columns. The adapter observer only sets mDataChanged and requests
 * layout. onLayout then rebuilds the children if needed, positions them, records the total content
 * height and clamps the scroll. Scrolling uses the view's own scrollY: drags move it directly,
 * flings run through an OverScroller advanced in computeScroll, and both report to an AbsListView
 * scroll listener. Taps that never became drags are mapped to a child and raised as item clicks.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * Vertically scrolling grid of two columns whose cells keep their own heights: each cell goes
 * under the column that is shortest so far. Header and footer rows of a HeaderViewListAdapter
 * span the full width. All rows are built as children (no recycling), which suits the short
 * paged lists it shows. The scroll listener gets null as its AbsListView.
 */
public class StaggeredGridView extends AdapterView<ListAdapter> {

    private static final int COLUMN_COUNT = 2;

    private ListAdapter mAdapter;
    private AbsListView.OnScrollListener mOnScrollListener;
    /**
     * True until the children match the adapter; it starts true so the first layout builds them.
     */
    private boolean mDataChanged = true;
    /**
     * View type of each child, to offer a child as convert view only to a row of its type.
     */
    private int[] mChildTypes = new int[0];
    /**
     * The deeper column's bottom plus bottom padding, set by layoutChildren. It drives the scroll
     * limits and the scrollbar range.
     */
    private int mContentHeight;
    /**
     * The last state sent to the scroll listener, so setScrollState reports only transitions.
     */
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private float mDownY;
    private float mLastY;
    /**
     * Set once movement passes the touch slop, or by a down that interrupts a running fling. While
     * true, the grid takes the touch stream and a lift does not count as a tap.
     */
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only marks and schedules the work; rebuilding happens in onLayout, so several
            // changes before one layout cost a single rebuild.
            mDataChanged = true;
            updateEmptyStatus();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(true);
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mDataChanged = true;
        // New data starts at the top. The content height is still the old value here and is
        // recomputed at the next layout.
        scrollTo(0, 0);
        updateEmptyStatus();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // The child index equals the adapter position because every row is built as a child; a
        // position out of range does nothing.
        View child = position >= 0 && position < getChildCount() ? getChildAt(position) : null;
        if (child != null) {
            scrollTo(0, clampScroll(child.getTop()));
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
        // Reports at once so the new listener learns the current position without waiting for a
        // scroll.
        reportScroll();
    }

    @Override
    public void setEmptyView(View emptyView) {
        super.setEmptyView(emptyView);
        updateEmptyStatus();
    }

    /**
     * Shows the empty view instead of the grid while the adapter has no rows.
     */
    private void updateEmptyStatus() {
        View emptyView = getEmptyView();
        if (emptyView == null) {
            return;
        }
        boolean empty = mAdapter == null || mAdapter.isEmpty();
        // The grid hides itself while the adapter is empty; with no empty view set it stays
        // visible regardless.
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public int getFirstVisiblePosition() {
        int scrollY = getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            // The first child in list order whose bottom lies below the top of the scrolled
            // window. Children are in adapter order, so this is not necessarily the topmost child
            // on screen.
            if (getChildAt(i).getBottom() > scrollY) {
                return i;
            }
        }
        // When no child reaches below the scroll line, this returns the last index, or 0 when
        // there are no children.
        return getChildCount() == 0 ? 0 : getChildCount() - 1;
    }

    @Override
    public int getLastVisiblePosition() {
        int bottom = getScrollY() + getHeight();
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            // Keeps the highest index whose top is above the bottom edge; it stays -1 when there
            // are no children or every child starts below the view.
            if (getChildAt(i).getTop() < bottom) {
                last = i;
            }
        }
        return last;
    }

    private int visibleCount() {
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        // First 3 and last 8 give 6; a last below first, such as -1, gives 0.
        return last < first ? 0 : last - first + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, so content never changes the measured size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            rebuildChildren();
            mDataChanged = false;
        }
        // Children are measured here rather than in onMeasure, because cell widths depend on the
        // final width.
        layoutChildren(right - left);
        // Re-clamps the scroll, since the content may have shrunk below the current scroll
        // position.
        scrollTo(0, clampScroll(getScrollY()));
        reportScroll();
    }

    /**
     * Recreates one child per adapter row, offering the old child of the same row and type as
     * convert view.
     */
    private void rebuildChildren() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        int[] oldTypes = mChildTypes;
        // In-layout removal avoids requesting another layout while one is running; the old views
        // stay in the array for reuse.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            mChildTypes = new int[0];
            return;
        }
        int count = mAdapter.getCount();
        mChildTypes = new int[count];
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            // Only the view that held the same position with the same type is offered. For
            // example, after a row is inserted at 0, each later row is offered the old view at its
            // index only if the types there match.
            View convert = i < old.length && i < oldTypes.length && oldTypes[i] == type
                    && type != ITEM_VIEW_TYPE_IGNORE ? old[i] : null;
            // The adapter may return the offered view or a new one; either way it is added at
            // position i.
            View child = mAdapter.getView(i, convert, this);
            mChildTypes[i] = type;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Rows with no layout params get match-parent width and wrap-content height;
                // layoutChildren sets the width exactly anyway.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, i, lp, true);
        }
    }

    private boolean isFullWidth(int position) {
        if (mAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter hv = (HeaderViewListAdapter) mAdapter;
            // Positions 0 to headersCount - 1 and the last footersCount positions span the full
            // width; 1 header, 1 footer and count 10 give positions 0 and 9.
            return position < hv.getHeadersCount() || position >= mAdapter.getCount() - hv.getFootersCount();
        }
        return false;
    }

    /**
     * Places each cell under the shortest column; full-width rows go below every column.
     */
    private void layoutChildren(int width) {
        int left = getPaddingLeft();
        int inner = width - left - getPaddingRight();
        // Integer division, so an odd inner width leaves one pixel unused on the right.
        int columnWidth = inner / COLUMN_COUNT;
        int[] columnBottoms = new int[COLUMN_COUNT];
        for (int c = 0; c < COLUMN_COUNT; c++) {
            columnBottoms[c] = getPaddingTop();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                // Gone children take no space and leave the column bottoms unchanged.
                continue;
            }
            boolean full = isFullWidth(i);
            int childWidth = full ? inner : columnWidth;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // An exact height in the params is honoured; match-parent and wrap-content (negative
            // constants) measure unconstrained, so the cell takes its content height.
            int heightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
            int childHeight = child.getMeasuredHeight();
            if (full) {
                // Starts below the deeper column, then levels both columns to its bottom so later
                // cells begin beneath it.
                int top = max(columnBottoms);
                child.layout(left, top, left + inner, top + childHeight);
                for (int c = 0; c < COLUMN_COUNT; c++) {
                    columnBottoms[c] = top + childHeight;
                }
            } else {
                int column = 0;
                // Ties keep the lower-numbered column, so cells start in the left column when the
                // bottoms are equal; bottoms 400 and 250 put the next cell in column 1 at top 250.
                for (int c = 1; c < COLUMN_COUNT; c++) {
                    if (columnBottoms[c] < columnBottoms[column]) {
                        column = c;
                    }
                }
                int childLeft = left + column * columnWidth;
                int top = columnBottoms[column];
                child.layout(childLeft, top, childLeft + columnWidth, top + childHeight);
                columnBottoms[column] = top + childHeight;
            }
        }
        // Column bottoms 900 and 1200 with bottom padding 16 give a content height of 1216.
        mContentHeight = max(columnBottoms) + getPaddingBottom();
    }

    /**
     * Called only with the COLUMN_COUNT-long column array, so index 0 always exists.
     */
    private static int max(int[] values) {
        int m = values[0];
        for (int v : values) {
            m = Math.max(m, v);
        }
        return m;
    }

    private int clampScroll(int y) {
        // Content 1500 in a 600 px view allows 0 to 900; content shorter than the view allows only
        // 0.
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        return Math.max(0, Math.min(maxScroll, y));
    }

    private void reportScroll() {
        if (mOnScrollListener != null) {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            // The total is the adapter count, including any header and footer rows.
            mOnScrollListener.onScroll(null, getFirstVisiblePosition(), visibleCount(), count);
        }
    }

    private void setScrollState(int state) {
        if (state != mScrollState) {
            mScrollState = state;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(null, state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change, whether from a drag, a fling, setSelection or a layout clamp,
        // re-reports the visible positions.
        reportScroll();
    }

    @Override
    protected int computeVerticalScrollRange() {
        // These three feed the standard vertical scrollbar: range is the content height, offset is
        // scrollY and extent is the view height.
        return mContentHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves to the scroller's position and schedules the
        // next; the first frame after it finishes returns the state to idle.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, clampScroll(mScroller.getCurrY()));
            postInvalidateOnAnimation();
        } else if (mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = ev.getY();
                // A touch during a fling stops it and counts as a drag at once, so the gesture is
                // taken from the children and the lift is not treated as a tap.
                mDragging = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children once a drag has
        // started.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = ev.getY();
                // Keeps a drag flag already set by onInterceptTouchEvent when it stopped a fling
                // on the same down.
                mDragging = mDragging || !mScroller.isFinished();
                mScroller.abortAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                if (mDragging) {
                    // A finger moving up (y decreasing) gives a positive dy, which raises scrollY
                    // and moves further down the list.
                    int dy = (int) (mLastY - ev.getY());
                    scrollTo(0, clampScroll(getScrollY() + dy));
                }
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity in pixels per second, capped at the maximum fling speed. The sign
                    // is flipped for the scroller because an upward finger gives a negative speed
                    // but must increase scrollY.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    // A slower lift stops where the finger left off and reports idle.
                    if (Math.abs(velocity) > mMinFling) {
                        setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
                        mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0,
                                Math.max(0, mContentHeight - getHeight()));
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    // A gesture that never passed the slop counts as a tap at the lift position.
                    performClickAt(ev.getX(), ev.getY());
                }
                recycleVelocityTracker();
                // Resets for the next gesture; the velocity tracker is released on both up and
                // cancel.
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mDragging = false;
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Tap on a cell: item click for enabled rows.
     */
    private void performClickAt(float x, float y) {
        // Converts touch coordinates to content coordinates, since children are laid out in
        // unscrolled space.
        int contentX = (int) x + getScrollX();
        int contentY = (int) y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && contentX >= child.getLeft() && contentX < child.getRight()
                    && contentY >= child.getTop() && contentY < child.getBottom()) {
                // A tap on a disabled row raises no click, and the search stops at the first child
                // hit either way.
                if (mAdapter != null && mAdapter.isEnabled(i)) {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    performItemClick(child, i, mAdapter.getItemId(i));
                }
                return;
            }
        }
    }
}
