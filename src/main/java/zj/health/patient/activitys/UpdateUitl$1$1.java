package zj.health.patient.activitys;

import android.app.Dialog;

/**
 * Dismisses the check's loading dialog (null when the check is silent) on the UI thread.
 */
class UpdateUitl$1$1 implements Runnable {
	private final UpdateUitl$1 this$1;
	private final Dialog val$dialog;

	UpdateUitl$1$1(UpdateUitl$1 outer, Dialog dialog) {
		this.this$1 = outer;
		this.val$dialog = dialog;
	}

	public void run() {
		if (val$dialog != null && val$dialog.isShowing()) {
			val$dialog.dismiss();
		}
	}
}
