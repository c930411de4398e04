package zj.health.patient.activitys;

import android.app.Activity;
import android.app.Dialog;

import com.pelvofen.updata.manager.UpdataManager;

import zj.health.patient.uitls.DialogHelper;

/**
 * Checks for a new app version.
 */
public final class UpdateUitl {

	private UpdateUitl() {
		// 工具类
	}

	/**
	 * showResult false checks silently (app start); true shows a loading dialog while checking
	 * and tells the user when the app is up to date (About screen).
	 */
	public static void update(Activity activity, boolean showResult) {
		Dialog dialog = null;
		if (showResult) {
			dialog = DialogHelper.loadingDialog(activity);
			dialog.show();
		}
		UpdataManager manager = new UpdataManager(activity);
		manager.setParseInfoListener(new UpdateUitl$1(activity, dialog));
		manager.checkUpdate(showResult);
	}
}
