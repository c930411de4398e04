package zj.health.patient.activitys;

import android.app.Activity;
import android.app.Dialog;

import com.pelvofen.updata.manager.UpdataManager;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateUitl$1 implements UpdataManager.ParseInfoListener {
	private final Activity val$c;
	private final Dialog val$dialog;

	UpdateUitl$1(Activity activity, Dialog dialog) {
		this.val$c = activity;
		this.val$dialog = dialog;
	}

	public void parse(UpdataManager updata, String info) {
		// The dialog task is queued on the UI thread first, so it runs even when the response is
		// null or cannot be parsed.
		val$c.runOnUiThread(new UpdateUitl$1$1(this, val$dialog));
		if (updata != null && info != null) {
			try {
				JSONObject retObj = new JSONObject(info);
				// Only return_code 0 updates the manager; optInt gives 0 when the key is missing,
				// so such a response is treated as success.
				if (retObj.optInt("return_code") == 0) {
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
