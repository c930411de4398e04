/*
 * Listens for the push library's message broadcast and reads the JSON string from the
 * "push_message" extra. It parses that string into a PushReceiverMessage and hands it to
 * NotificationHelper.show. Broadcasts with any other action are only logged when DEBUG is on.
 */
package zj.health.patient.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.push.PushConstants;
import com.lanrelor.push.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
	private static final String TAG = "PushMessageReceiver";
	private static final boolean DEBUG = PushConstants.DEBUG;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action has to match this exact string; any other action falls through to the debug
		// log.
		if ("com.lanrelor.push.action.MESSAGE_RECVIER".equals(action)) {
			String message = intent.getStringExtra("push_message");
			if (message == null) {
				if (DEBUG) {
					L.d(TAG, "receiver message is null");
				}
				return;
			} else {
				if (DEBUG) {
					L.fi(TAG, "receiver message : %s", message);
				}
			}

			try {
				JSONObject obj = new JSONObject(message);
				PushReceiverMessage m = new PushReceiverMessage(obj);
				NotificationHelper.show(context, m);
			} catch (JSONException e) {
				// Malformed JSON is printed and dropped, and the raw message is still logged below
				// when DEBUG is on.
				e.printStackTrace();
			}

			if (DEBUG) {
				L.i(TAG, "msg: " + message.toString());

			}
		} else {
			if (DEBUG) {
				L.d(TAG, "push message action: " + action);
			}
		}
	}
}
