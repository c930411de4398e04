/*
 * Starts a version check through UpdataManager and fills the manager from the server's JSON reply.
 * update may show a loading dialog, then gives the activity and dialog to an UpdateInfoListener.
 * When the reply arrives, parse queues a DismissDialog on the UI thread. For a reply with
 * return_code 0 it copies version, link, text and update flag into the manager; what the manager
 * shows next is up to it.
 */
package zj.health.patient.activitys;

import android.app.Activity;
import android.app.Dialog;

import com.pelvofen.updata.manager.UpdataManager;

import org.json.JSONException;
import org.json.JSONObject;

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
		// Stays null for a silent check, so DismissDialog has nothing to close.
		Dialog dialog = null;
		if (showResult) {
			dialog = DialogHelper.loadingDialog(activity);
			dialog.show();
		}
		UpdataManager manager = new UpdataManager(activity);
		manager.setParseInfoListener(new UpdateInfoListener(activity, dialog));
		// The same flag is passed on, so the manager also knows whether the check was started by
		// the user.
		manager.checkUpdate(showResult);
	}

	private static final class UpdateInfoListener implements UpdataManager.ParseInfoListener {
		private final Activity activity;
		private final Dialog dialog;

		UpdateInfoListener(Activity activity, Dialog dialog) {
			this.activity = activity;
			this.dialog = dialog;
		}

		public void parse(UpdataManager updata, String info) {
			// The dialog task is queued on the UI thread first, so it runs even when the response is
			// null or cannot be parsed.
			activity.runOnUiThread(new DismissDialog(dialog));
			// Null arguments skip parsing, as does any non-zero return_code below; the manager
			// then keeps whatever it held.
			if (updata != null && info != null) {
				try {
					JSONObject retObj = new JSONObject(info);
					// Only return_code 0 updates the manager; optInt gives 0 when the key is missing,
					// so such a response is treated as success.
					if (retObj.optInt("return_code") == 0) {
						// getJSONObject throws when return_params is absent, landing in the catch
						// with the manager unchanged.
						JSONObject paramsObj = retObj.getJSONObject("return_params");
						// optString gives "" for a missing key, so an absent field becomes an empty
						// value instead of an error.
						String currentVersion = paramsObj.optString("edition");
						String downloadUrl = paramsObj.optString("link");
						String describ = paramsObj.optString("content");
						String is_update = paramsObj.optString("is_update");

						updata.setCurrentVersion(currentVersion);
						updata.setDownloadUrl(downloadUrl);
						updata.setMessage(describ);
						updata.setUpdateStatus(is_update);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Dismisses the check's loading dialog (null when the check is silent) on the UI thread.
	 */
	private static final class DismissDialog implements Runnable {
		private final Dialog dialog;

		DismissDialog(Dialog dialog) {
			this.dialog = dialog;
		}

		public void run() {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
