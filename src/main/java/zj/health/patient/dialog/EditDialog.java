/*
 * A modal dialog that shows a title, either a text input or a read-only message, and cancel and
 * submit buttons. The constructor inflates the layout, binds the views through BK and sizes the
 * window, so every setter works only after construction. submit checks in order: in message mode
 * it reports null and closes; blank input is rejected with a toast when emptyToast is set;
 * otherwise the listener's valid decides whether text is handed over and the dialog closes, or a
 * validText toast is shown and it stays open.
 */
package zj.health.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ViewUtils;

public class EditDialog extends Dialog {

    @InjectView(R.id.dialog_edit_cancle)
    Button calcel;

    @InjectView(R.id.dialog_edit_submit)
    Button submin;

    @InjectView(R.id.dialog_edit_message)
    TextView message;

    @InjectView(R.id.dialog_edit_title)
    TextView title;

    @InjectView(R.id.dialog_edit_input)
    EditText input;

    /**
     * String resource id shown when the listener rejects the input; the default 0 means the dialog
     * stays open silently.
     */
    private int validText;

    /**
     * String resource id for blank input; while it is 0 the blank check is skipped, so empty text
     * reaches the listener.
     */
    private int emptyToast;

    private OnDialogEditListener dialogEditListener;

    /**
     * Turns the input into a box of 4 to 6 lines with text placed at the top.
     */
    public void setMin() {
        input.setMinLines(4);
        input.setMaxLines(6);
        input.setGravity(Gravity.TOP);
    }

    public EditDialog(Context context) {
        super(context, R.style.EditDialog);

        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        BK.inject(this, view);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window takes 90 percent of the screen width, truncated, so a 1080-pixel-wide screen
        // gives 972.
        int width = (int) (dm.widthPixels * 0.9);

        setContentView(view);
        // The height wraps the content, so it grows with setMin or a long message.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(int titleId) {
        title.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setValidText(int text) {
        this.validText = text;
    }

    public void setEmptyToast(int string) {
        this.emptyToast = string;
    }

    public void setText(String text) {
        this.input.setText(text);
    }

    public void setHint(int hit) {
        this.input.setHint(hit);
    }

    /**
     * Switches to message mode: the input is hidden, so submit later skips all checks and passes
     * null.
     */
    public void setMessage(String info) {
        this.message.setText(info);
        ViewUtils.setGone(this.input, true);
        ViewUtils.setGone(this.message, false);
    }

    public void setDialogEditListener(OnDialogEditListener dialogEditListener) {
        this.dialogEditListener = dialogEditListener;
    }

    @OnClick(R.id.dialog_edit_submit)
    public void submit() {
        // The hidden input marks message mode, set by setMessage.
        if (input.getVisibility() == View.GONE) {
            if (dialogEditListener != null) {
                dialogEditListener.text(this, null);
            }

            dismiss();
            return;
        }

        // Trimming applies only to the blank check; the listener still receives the text
        // untrimmed, so "  a " is passed as typed.
        if (TextUtils.isEmpty(input.getText().toString().trim()) && emptyToast != 0) {
            Toaster.show(getContext(), emptyToast);
            return;
        }

        // With no listener set, any non-blank text simply closes the dialog.
        if (dialogEditListener != null) {
            if (dialogEditListener.valid(input.getText().toString())) {
                dialogEditListener.text(this, input.getText().toString());
            } else {
                if (validText != 0)
                    Toaster.show(getContext(), validText);

                return;
            }
        }

        dismiss();
    }

    @OnClick(R.id.dialog_edit_cancle)
    public void calcle() {
        dismiss();
    }

    /**
     * valid is asked first, and text is called only when valid returns true, or with null in
     * message mode.
     */
    public static interface OnDialogEditListener {
        public boolean valid(String input);

        public void text(EditDialog dialog, String input);
    }
}
