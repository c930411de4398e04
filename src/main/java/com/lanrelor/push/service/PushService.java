/*
 * Runs the push connection as a sticky service. Every start command is handled on the main thread,
 * where it starts, replaces or stops the single client thread and re-arms the keep-alive alarm.
 * The client state lives in three fields (client, clientConfig, pushThread) that startClient sets
 * together and stopClient clears together. The client's handler compares its own config with
 * clientConfig to tell current messages from stale ones. Keep-alive sends run on a one-thread
 * executor, so they never block the main thread.
 */
package com.lanrelor.push.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.lanrelor.push.PushConfig;
import com.lanrelor.push.PushConstants;
import com.lanrelor.push.client.PushClient;
import com.lanrelor.push.exception.PushException;
import com.lanrelor.push.receiver.WakefulBroadcastReceiver;
import com.lanrelor.push.utils.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one {@link PushClient} connected on its own thread and broadcasts every message it
 * receives (action MESSAGE_RECVIER, category = package, extra push_message). The intent extra
 * "action" selects: none = start, CONNECTIVITY_CHANGE = reconnect, PUSH_KEEP = keep-alive (or a
 * restart when the client has stopped), SHUTDOWN_PUSH = stop. A PUSH_KEEP alarm is set every
 * RECEIVER_TIMES while the service runs.
 */
public class PushService extends Service {

    private static final String TAG = "PushService";

    private PushClient client;
    private PushConfig clientConfig;
    private Thread pushThread;
    private ExecutorService keepExecutor;

    @Override
    public void onCreate() {
        super.onCreate();
        // A single thread runs keep-alives one after another, off the main thread that
        // onStartCommand runs on.
        keepExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system restarts a START_STICKY service with a null intent, which gives a null action
        // and so a plain start.
        String action = intent == null ? null : intent.getStringExtra(PushConstants.ACTION);
        L.d(TAG, "push service action: " + action);
        if (PushConstants.SHUTDOWN_PUSH.equals(action)) {
            cancelKeep();
            stopClient();
            stopSelf();
        } else {
            if (PushConstants.CONNECTIVITY_CHANGE.equals(action)) {
                reconnect();
            } else if (PushConstants.KEEP_ACTION.equals(action)) {
                keep();
            } else {
                startClient();
            }
            // Every command except shutdown re-arms the one-shot alarm. The PendingIntent is equal
            // each time, so the new alarm replaces the pending one instead of adding a second.
            scheduleKeep();
        }
        // Releases the wake lock that startWakefulService took for this intent. It runs after the
        // command's work, so the device stays awake until that work is done.
        if (intent != null)
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopClient();
        // shutdownNow drops queued keep-alives and interrupts one that is running.
        keepExecutor.shutdownNow();
        super.onDestroy();
    }

    private boolean isRunning() {
        // A client counts as running only while its thread is alive. Once its run method has
        // returned, keep and startClient build a new client.
        return pushThread != null && pushThread.isAlive();
    }

    /**
     * Builds the config saved by PushInit.
     */
    private PushConfig loadConfig() {
        SharedPreferences prefs = getSharedPreferences(PushConstants.PUSH_CONFIG, Context.MODE_PRIVATE);
        String url = prefs.getString(PushConstants.URL, null);
        // The stored url is passed as both of the first two PushConfig arguments. The port falls
        // back to DEFAULT_PORT when none was saved.
        PushConfig config = new PushConfig(url, url, prefs.getInt(PushConstants.PORT, PushConstants.DEFAULT_PORT));
        config.setId(prefs.getString(PushConstants.ID, null));
        config.setPreId(prefs.getString(PushConstants.PRE, null));
        config.setDevice(prefs.getString(PushConstants.PUSH_DRIVER_ID, null));
        return config;
    }

    /**
     * Starts a client unless one is running.
     */
    private void startClient() {
        if (isRunning())
            return;
        final PushConfig config = loadConfig();
        final PushClient newClient = new PushClient(config, new ClientHandler(config));
        // From here this client's handler accepts messages, and any older client's handler sees a
        // different config and drops its messages.
        clientConfig = config;
        client = newClient;
        pushThread = new Thread(newClient, PushConstants.PUSH_THREAD_NAME);
        pushThread.start();
        L.d(TAG, "push client started");
    }

    /**
     * Stops the current client: closes its channel, wakes its thread and clears the url of its
     * config, so its remaining connect attempts fail at once and its thread ends.
     */
    private void stopClient() {
        if (client != null) {
            clientConfig.setUrl(null);
            client.shutdown();
            pushThread.interrupt();
            // Nulling clientConfig makes the old ClientHandler drop any messages still queued from
            // this client.
            client = null;
            clientConfig = null;
            pushThread = null;
        }
    }

    private void reconnect() {
        // stopClient nulls pushThread, so isRunning is false and startClient always builds a new
        // client here, even if the old thread has not ended yet.
        stopClient();
        startClient();
    }

    /**
     * Sends a keep-alive on the worker thread, or restarts a client that has stopped.
     */
    private void keep() {
        if (!isRunning()) {
            startClient();
            return;
        }
        // Copied to a local because reconnect or shutdown can replace or null the field before the
        // executor runs. The keep-alive then still goes to the client that was current when it was
        // queued.
        final PushClient current = client;
        keepExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    current.keep();
                } catch (PushException e) {
                    L.d(TAG, "keep exception: " + e.getMessage());
                }
            }
        });
    }

    private PendingIntent keepIntent() {
        Intent intent = new Intent(PushConstants.KEEP_ACTION);
        // setPackage limits the alarm's broadcast to this app's receivers.
        intent.setPackage(getPackageName());
        intent.addCategory(getPackageName());
        // Request code 0 with the same action, package and category gives an equal PendingIntent
        // on every call, which lets cancelKeep cancel the alarm that scheduleKeep set.
        return PendingIntent.getBroadcast(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void scheduleKeep() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device
        // when the alarm fires.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + PushConstants.RECEIVER_TIMES, keepIntent());
    }

    private void cancelKeep() {
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.cancel(keepIntent());
    }

    private void broadcast(String message) {
        Intent intent = new Intent(PushConstants.PUSH_MESAGE_RECVIER);
        // setPackage limits the message broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        intent.addCategory(getPackageName());
        intent.putExtra(PushConstants.PUSH_MESSAGE, message);
        sendBroadcast(intent);
    }

    /**
     * Messages of one client; those of a client that was replaced are dropped.
     */
    private class ClientHandler extends Handler {
        private final PushConfig config;

        ClientHandler(PushConfig config) {
            // Messages are handled on the main looper, the same thread as onStartCommand, so the
            // client fields are read and written on one thread only.
            super(Looper.getMainLooper());
            this.config = config;
        }

        @Override
        public void handleMessage(Message msg) {
            // Compared by reference: a replaced or stopped client holds a config that is no longer
            // clientConfig.
            if (config != clientConfig)
                return;
            switch (msg.what) {
                // 1001 carries the message text in obj, which is rebroadcast unchanged.
                case 1001:
                    L.d(TAG, "push message: " + msg.obj);
                    broadcast((String) msg.obj);
                    break;
                // 1004 replaces the client with a new one built from the stored config.
                case 1004:
                    L.d(TAG, "push client lost the server, reconnect");
                    reconnect();
                    break;
                default:
                    break;
            }
        }
    }
}
