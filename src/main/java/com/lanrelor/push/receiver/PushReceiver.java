/*
 * Routes the push library's broadcasts to PushInit: the keep-alive action goes to keepPush, and
 * either network-change action goes to connectivityChange.
 */
package com.lanrelor.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.lanrelor.push.PushConstants;
import com.lanrelor.push.PushInit;

/**
 * Receives the keep-alive alarm (PUSH_KEEP) and network changes and passes them to the push
 * service.
 */
public class PushReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored.
        if (PushConstants.KEEP_ACTION.equals(action)) {
            PushInit.keepPush(context);
        } else if (PushConstants.CONNECTIVITY_CHANGE.equals(action)
                || PushConstants.NET_CHANGE_ACTION.equals(action)) {
            PushInit.connectivityChange(context);
        }
    }
}
