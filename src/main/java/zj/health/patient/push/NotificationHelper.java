/*
 * Turns a parsed push message into a system notification. intent() chooses the target screen and
 * decides whether to post at all. show() then sets the shared static sound and vibrate flags and
 * builds the notification and its PendingIntent. showMessageNotificationLocal() reads those flags,
 * adds light and cancel settings, and posts the notification. Its id comes from getNofiticationID
 * over msgType plus target_id, so show() must set the flags before the local method reads them.
 */
package zj.health.patient.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanrelor.zj.myg.patient.R;

import java.util.zip.Adler32;

import zj.health.patient.AppContext;
import zj.health.patient.activitys.HomeActivity;

public final class NotificationHelper {
	/**
	 * Static and shared by all calls; show() overwrites both flags before each notification that
	 * is posted.
	 */
	public static boolean needSound = false;
	public static boolean needVibrate = false;

	public static void show(Context context,
			PushReceiverMessage receiverMessage) {
		Intent notificationIntent = new Intent();
		// Returns true when nothing should be posted; it also fills notificationIntent with flags,
		// the target class and extras.
		boolean flag = intent(context, receiverMessage, notificationIntent);

		// A notification is posted only when routing picked a screen and the content is not blank;
		// whitespace-only content is dropped.
		if (!flag && receiverMessage.content != null
				&& receiverMessage.content.trim().length() != 0) {

			// Only the exact sound value "default" turns on both sound and vibration; any other
			// value, including an empty one, turns both off.
			if ("default".equals(receiverMessage.sound)) {
				needSound = true;
				needVibrate = true;
			} else {
				needSound = false;
				needVibrate = false;
			}
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The request code matches the notification id, so each target keeps its own
			// PendingIntent and FLAG_UPDATE_CURRENT only refreshes the extras of a repeat.
			PendingIntent pIntent = PendingIntent.getActivity(context,
					getNofiticationID(receiverMessage.msgType
							+ receiverMessage.target_id),
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification;
			// The title is whatever receiverMessage.title holds; the JSON constructor never sets
			// it, so it keeps the field's initial value.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context).setContentTitle(receiverMessage.title)
					.setContentText(receiverMessage.content)
					.setSmallIcon(R.drawable.ic_launcher);

			builder.setContentIntent(pIntent);
			notification = builder.build();
			notification.contentIntent = pIntent;
			// Uses the same id as the PendingIntent request code, so a later message with the same
			// msgType and target_id replaces the shown notification.
			showMessageNotificationLocal(context, nm, notification,
					getNofiticationID(receiverMessage.msgType
							+ receiverMessage.target_id));
		}
	}

	private static void showMessageNotificationLocal(Context context,
			NotificationManager nm, Notification notification,
			int notificationId) {

		// Green light blinking 300 ms on, 1000 ms off.
		notification.ledARGB = 0xff00ff00;
		notification.ledOnMS = 300;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// When both flags are false, defaults is left as the builder set it.
		if (needSound && needVibrate) {
			notification.defaults = Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE;
		} else if (needSound) {
			notification.defaults = Notification.DEFAULT_SOUND;

		} else if (needVibrate) {
			notification.defaults = Notification.DEFAULT_VIBRATE;
		}

		nm.notify(notificationId, notification);

	}

	/**
	 * Derives a notification id from the Adler-32 checksum of the given key;
	 * 0 when the key is empty.
	 */
	public static int getNofiticationID(String friend) {
		int nId = 0;
		if (TextUtils.isEmpty(friend)) {
			return nId;
		}

		Adler32 adler32 = new Adler32();
		adler32.update(friend.getBytes());
		// getValue() is an unsigned 32-bit value held in a long; the int cast keeps the low 32
		// bits, so a checksum of 0x80000001 becomes -2147483647.
		nId = (int) adler32.getValue();

		// Continuing the example, -2147483647 becomes 2147483647.
		if (nId < 0) {
			nId = Math.abs(nId);// 小于零的值就用绝对值
		}

		if (nId < 0) {
			nId = Math.abs(nId);
		}
		return nId;
	}

	private static boolean intent(Context context,
			PushReceiverMessage receiverMessage, Intent intent) {
		boolean nextcheck = true; // true: no notification is shown
		// SINGLE_TOP with CLEAR_TOP reuses a running HomeActivity at the top of the task and
		// clears activities above it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Only msgType "03" is routed; every other type returns true, so no notification is
		// posted.
		if ("03".equals(receiverMessage.msgType)) {
			// temp4 "5" opens HomeActivity with type 7 and the target, "3" with type 1 and no
			// target, "13" with type 6 and the target; any other temp4 posts nothing.
			if ("5".equals(receiverMessage.temp4)) {
				AppContext.ActivityMessageLife l = AppContext.appContext()
						.getMessageLife();
				// If the message screen for this same target (type 8) is already open, it is
				// reloaded in place and no notification is posted.
				if (l != null
						&& l.getMessageId() == receiverMessage.target_id && l.getMessageType() == 8) {
					// The open screen reloads itself, and nextcheck stays true so show() posts
					// nothing.
					l.load();
				} else {
					intent.setClass(context, HomeActivity.class);
					intent.putExtra("type", 7);
					intent.putExtra("target", receiverMessage.target_id);
					nextcheck = false;
				}
			} else if ("3".equals(receiverMessage.temp4)) {
				intent.setClass(context, HomeActivity.class);
				intent.putExtra("type", 1);
				nextcheck = false;
			} else if ("13".equals(receiverMessage.temp4)) {
				intent.setClass(context, HomeActivity.class);
				intent.putExtra("type", 6);
				intent.putExtra("target", receiverMessage.target_id);
				nextcheck = false;
			}
		}
		return nextcheck;
	}
}
