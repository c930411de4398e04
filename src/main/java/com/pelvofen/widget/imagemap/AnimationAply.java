/*
 * Runs a two-stage Y-axis flip between the image views of two PhotoView attachers. The first
 * Rotate3d turns the visible view until it stands edge-on. Its end callback hides that view, shows
 * the other, refreshes the other's attacher and starts a second Rotate3d that brings the new view
 * from edge-on back to flat. The second stage is built only when the first ends, so the swap
 * happens at the edge-on point.
 */
package com.pelvofen.widget.imagemap;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Card-flip between two PhotoView images: the shown one turns about its vertical axis from start
 * to end degrees and is hidden, then the other is shown and turns from -end back to start.
 */
public final class AnimationAply {

    /**
     * Length of each stage in milliseconds, so a whole flip takes twice this.
     */
    private static final long DURATION = 300;

    private AnimationAply() {
    }

    /**
     * @param from  the image now visible
     * @param to    the image to show
     * @param start angle the turn begins at (usually 0)
     * @param end   angle the first half ends at (90 or -90)
     */
    public static void applyRotation(PhotoViewAttacher from, final PhotoViewAttacher to, final float start, final float end) {
        final ImageView fromView = from.getImageView();
        final ImageView toView = to.getImageView();
        // The pivot comes from the view's current size, so the view must already be laid out for
        // the turn to be centred.
        Rotate3d first = new Rotate3d(start, end, fromView.getWidth() / 2f, fromView.getHeight() / 2f);
        first.setDuration(DURATION);
        // Accelerating into the edge-on point and decelerating out of it makes the two stages read
        // as one turn.
        first.setInterpolator(new AccelerateInterpolator());
        first.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
                // Lets the attacher refresh its state now that its image view is visible.
                to.update();
                // Starting at -end continues the same turn: with start 0 and end 90 the first
                // stage runs 0 to 90 and this one -90 to 0.
                Rotate3d second = new Rotate3d(-end, start, toView.getWidth() / 2f, toView.getHeight() / 2f);
                second.setDuration(DURATION);
                second.setInterpolator(new DecelerateInterpolator());
                toView.startAnimation(second);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fromView.startAnimation(first);
    }

    /**
     * Rotation about the Y axis through (centerX, centerY), seen in perspective.
     */
    static class Rotate3d extends Animation {
        private final float mFrom;
        private final float mTo;
        private final float mCenterX;
        private final float mCenterY;
        private Camera mCamera;

        Rotate3d(float from, float to, float centerX, float centerY) {
            mFrom = from;
            mTo = to;
            mCenterX = centerX;
            mCenterY = centerY;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // initialize runs before any applyTransformation call, so mCamera is set by the time
            // it is used.
            mCamera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in interpolatedTime: from 0 to 90 at 0.5 gives 45 degrees.
            float degrees = mFrom + (mTo - mFrom) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            // save and restore leave the camera itself unrotated, so each frame applies only its
            // own angle.
            mCamera.save();
            mCamera.rotateY(degrees);
            mCamera.getMatrix(matrix);
            mCamera.restore();
            // The camera rotates about the origin; moving the centre there first and back
            // afterwards makes the turn happen about (mCenterX, mCenterY).
            matrix.preTranslate(-mCenterX, -mCenterY);
            matrix.postTranslate(mCenterX, mCenterY);
        }
    }
}
