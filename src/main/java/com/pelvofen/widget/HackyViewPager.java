/*
 * Extends the support ViewPager to swallow one known failure when it tries to intercept touches.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for pages holding zoomable PhotoViews: a pinch can hand the pager a pointer index it
 * no longer knows, and ViewPager then throws IllegalArgumentException while intercepting. That
 * event is simply not intercepted.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // A normal call keeps the pager's own decision, so swipes between pages work as usual.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false leaves this event to the child view; only this one intercept is dropped.
            return false;
        }
    }
}
