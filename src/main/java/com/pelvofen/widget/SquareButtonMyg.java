/*
 * Sizes a Button from the screen when its width is exact and its height is not, and shrinks it to
 * 95% while it is pressed. Each constructor runs init, which reads three styled attributes, caches
 * the display size and 30dp in pixels, builds a 200 ms animator for onTouch and registers the view
 * as its own touch listener. onMeasure depends on the values that init cached.
 */
package com.pelvofen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lanrelor.zj.myg.patient.R;

public class SquareButtonMyg extends Button implements View.OnTouchListener {

    /**
     * 为true时测量高度减半
     */
    private boolean halfWidth;

    /**
     * 额外增加的高度,默认为0
     */
    private int paddingHeight;

    /**
     * 默认是0;为1时按屏幕宽度计算按钮宽度
     */
    private int paddingNum;

    /**
     * These hold the display size in pixels, not the view's size. onMeasure declares locals with
     * the same names, so there it reaches these only through this.
     */
    private int width, height,thirtyDp;
    private DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
    private OvershootInterpolator sOvershooter = new OvershootInterpolator(0.0F);
    private ViewPropertyAnimator animate = null;

    public SquareButtonMyg(Context context) {
        super(context);
        init(context, null);
    }

    public SquareButtonMyg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The one-argument constructor also runs init, with default attribute values, so every instance
     * has the touch listener, the animator and the sizing fields set.
     */
    @SuppressLint("NewApi")
    public SquareButtonMyg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SquareButtonMyg);
        this.halfWidth = ta.getBoolean(R.styleable.SquareButtonMyg_isHalfWidth, false);
        // Pixel size read from the paddingWidth attribute. onMeasure adds it to the height, and
        // when paddingNum is 1 it subtracts four of it from the screen width.
        this.paddingHeight = ta.getDimensionPixelSize(R.styleable.SquareButtonMyg_paddingWidth, 0);
        this.paddingNum = ta.getInteger(R.styleable.SquareButtonMyg_paddingNum, 0);
        ta.recycle();
        animate = ViewPropertyAnimator.animate(this);
        animate.setDuration(200);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        // 30dp 对应的像素
        thirtyDp = (int) ((context.getResources().getDisplayMetrics().density * 30) + 0.5f);
        setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only an exact width with a non-exact height gets custom sizing; every other combination
        // uses the normal Button measurement.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // When paddingNum is 1, the width becomes three sevenths of what is left of the screen
            // width after four paddings and 30dp. For example, screen 1080, padding 10 and 30dp =
            // 79 give (1080 - 40 - 79) * 3 / 7 = 411. Any other value keeps the spec width.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // 单位的宽带
            if (this.paddingNum == 0) {
                width = width;
            } else if (this.paddingNum == 1) {
                // 按屏幕宽度计算
                width = (this.width - (paddingHeight * 4) - thirtyDp) * 3 / 7;
            } else {
                width = width;
            }

            // The height is 180/960 of the screen height, multiplied before dividing: a screen
            // height of 1920 gives 360. AT_MOST then caps it at the parent's size.
            int height = (this.height * 180 / 960);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }

            // halfWidth halves height and padding together, so height 360 with padding 10 gives
            // (10 + 360) / 2 = 185 instead of 370.
            if (halfWidth) {
                setMeasuredDimension(width, (paddingHeight + height) / 2);
            } else {
                setMeasuredDimension(width, height + paddingHeight);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Actions 0, 1 and 3 are DOWN, UP and CANCEL, so a cancelled press also restores the size.
        // Returning false leaves the event to the Button's own press and click handling.
        if (event.getAction() == 0) {
            animate.setInterpolator(sDecelerator).scaleX(0.95F).scaleY(0.95F);
        } else if ((event.getAction() == 1) || (event.getAction() == 3)) {
            animate.setInterpolator(sOvershooter).scaleX(1).scaleY(1);
        }
        return false;
    }
}
