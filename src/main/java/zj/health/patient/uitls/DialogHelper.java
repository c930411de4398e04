/*
 * Builds, without showing, a loading dialog and alert dialogs that share one warning icon and
 * title; the caller must call show() on the result.
 */
package zj.health.patient.uitls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LoadingDialog;

public final class DialogHelper {

	private DialogHelper() {
		// 工具类
	}

	public static Dialog loadingDialog(Context context) {
		return loadingDialog(context, R.string.dialog_loading_text);
	}

	public static Dialog loadingDialog(Context context, int id) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.setResId(id);
		return dialog;
	}

	public static Dialog delItemDialog(Context context,
			DialogInterface.OnClickListener listener) {
		// Delete confirmation: the tip_del message with ok and cancel buttons.
		return warnDialog(context, R.string.tip_del, R.string.tip_ok,
				R.string.tip_cancel, listener);
	}

	public static Dialog titleDialog(Context context, int resId,
			DialogInterface.OnClickListener listener) {
		return warnDialog(context, resId, R.string.tip_ok, R.string.tip_cancel,
				listener);
	}

	public static Dialog warnDialog(Context context, int message, int button1,
			int button2, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setIcon(android.R.drawable.ic_dialog_alert).setTitle(
				R.string.tip);
		dialog.setMessage(message);
		dialog.setCancelable(true);
		// Only the positive button runs the listener; the negative button has no listener and just
		// dismisses, as does cancelling with back.
		dialog.setPositiveButton(button1, listener).setNegativeButton(button2,
				null);
		return dialog.create();
	}
}
