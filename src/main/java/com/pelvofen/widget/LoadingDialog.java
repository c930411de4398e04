/*
 * Shows an untitled dialog with one line of text over a transparent window, and the text may be
 * set before the view exists. setResId stores the resource id, and onCreate applies it once the
 * TextView has been found.
 */
package com.pelvofen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

/**
 * Untitled progress dialog showing a spinner and one line of text from a string resource.
 */
public class LoadingDialog extends Dialog {

    private int mResId;
    private TextView mText;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_loading_dialog);
        // The transparent window background means only the layout's own drawing shows, not the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        mText = (TextView) findViewById(R.id.loading_text);
        // 0 means no text was requested, so the layout's default text is kept.
        if (mResId != 0) {
            mText.setText(mResId);
        }
    }

    /**
     * Sets the text (a string resource); may be called before or after the dialog is shown.
     */
    public void setResId(int resId) {
        mResId = resId;
        // mText stays null until onCreate runs; the stored id covers a call made before that.
        if (mText != null) {
            mText.setText(resId);
        }
    }
}
