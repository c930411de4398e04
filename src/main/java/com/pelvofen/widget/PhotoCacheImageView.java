/*
 * Image view that loads through the networked bitmap cache and lets the user zoom and pan through
 * a PhotoViewAttacher. Every way of setting an image calls update on the attacher so it fits the
 * new drawable. setScaleType is routed to the attacher because it owns the view's matrix. The
 * attacher lives only while the view is attached: it is cleaned up and dropped on detach and
 * recreated on reattach, and each override checks for null between those points.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Networked, cached image view that can be pinched, zoomed and panned (PhotoViewAttacher), for
 * the full-screen photo pager.
 */
public class PhotoCacheImageView extends NetworkedCacheableImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoCacheImageView(Context context) {
        super(context);
        init();
    }

    public PhotoCacheImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The attacher switches the view to a MATRIX scale type and keeps it there.
        mAttacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // While no attacher exists, during construction or after detach, the plain ImageView scale
        // type is set instead.
        if (mAttacher != null) {
            mAttacher.setScaleType(scaleType);
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null here means the view is detached, so an image arriving after detach is shown without
        // touching the cleaned-up attacher.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that is detached and attached again gets a fresh attacher, because detaching
        // discarded the old one.
        if (mAttacher == null) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A cleaned-up attacher throws on update(), so a late image load must not reach it.
        mAttacher.cleanup();
        mAttacher = null;
        super.onDetachedFromWindow();
    }
}
