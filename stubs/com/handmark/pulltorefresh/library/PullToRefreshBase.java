// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Chris Banes'
// Android-PullToRefresh, not on a Maven registry): a vertical layout around a refreshable view
// with a progress header. Pulling down while the view is scrolled to its top, further than the
// header height, calls the OnRefreshListener; onRefreshComplete() hides the header again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final ProgressBar mHeader;
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        mHeader = new ProgressBar(context);
        // The header stays hidden while pulling and shows only once a refresh starts, while the
        // library's header slides in with the finger and shows pull and release labels.
        mHeader.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, mHeaderHeight);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mHeader, lp);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the refreshable view shows its first row at the top.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the vertical distance counts here, while the library also needs the move to
                // be more vertical than horizontal before it takes the gesture.
                if (!mRefreshing && isReadyForPull() && event.getY() - mInitialY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                return mBeingDragged;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged && event.getY() - mInitialY > mHeaderHeight) {
                    setRefreshingInternal();
                }
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                return true;
            default:
                return false;
        }
    }

    private void setRefreshingInternal() {
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }
}
