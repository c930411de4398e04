package com.lanrelor.push.receiver;

/**
 * Starts services while holding a wake lock (startWakefulService) that the service releases with
 * completeWakefulIntent.
 */
public abstract class WakefulBroadcastReceiver extends android.support.v4.content.WakefulBroadcastReceiver {
}
