/*
 * Checks for a newer app build and installs it in two AsyncTask stages. checkUpdate posts a
 * version request in the background and lets the ParseInfoListener store the reply's version, url,
 * message and status through the setters. Back on the UI thread, it compares that version with the
 * installed one and may open the dialog. Confirming the dialog starts DownloadTask, which writes
 * the apk to a fixed file, keeps one notification updated with progress and finally opens the
 * installer. The four reply fields are shared state: they must be set before the check's
 * onPostExecute runs, and the dialog and the download read them again.
 */
package com.pelvofen.updata.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pelvofen.httpclient.abs.AbsHttpContext;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.compat.AsyncTaskCompat;
import com.pelvofen.httpclient.exception.AppHttpException;
import com.pelvofen.tools.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the API server for the newest version (api.app.version.check), hands the raw reply to the
 * {@link ParseInfoListener} on the background thread, then offers a newer version in a dialog and
 * downloads it with a progress notification.
 */
public class UpdataManager {

    private static final String API_NAME = "api.app.version.check";
    private static final String CLIENT_TYPE = "1";
    /**
     * Value of updateStatus that makes the update mandatory; it is compared with equals, so null
     * never matches.
     */
    private static final String FORCE_UPDATE = "1";
    /**
     * Fixed file name, so each download overwrites the previous apk in the same folder.
     */
    private static final String APK_NAME = "update.apk";
    /**
     * One id for every download notification, so each notify call replaces the one before instead
     * of adding another.
     */
    private static final int NOTIFICATION_ID = 0x7f0a55;
    /**
     * Milliseconds: 15 s to connect, and 30 s without data while reading, before the download
     * fails with an IOException.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    /**
     * Reads the reply text (null when the server did not answer) and fills the manager through
     * its setters; called off the UI thread.
     */
    public interface ParseInfoListener {
        public void parse(UpdataManager updata, String info);
    }

    private final Activity activity;
    /**
     * Used for work that can outlive the activity: the http client lookup, toasts after the
     * dialog, and the whole download.
     */
    private final Context appContext;
    private ParseInfoListener parseInfoListener;

    /**
     * Filled by the listener; if it is empty or null, a check ends with no dialog and no toast.
     */
    private String currentVersion;
    private String downloadUrl;
    private String message;
    private String updateStatus;

    public UpdataManager(Activity activity) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
    }

    public void setParseInfoListener(ParseInfoListener parseInfoListener) {
        this.parseInfoListener = parseInfoListener;
    }

    /**
     * The newest version on the server.
     */
    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * What the new version brings.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * "1" marks an update that must be installed: the dialog then offers quit instead of cancel.
     */
    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    /**
     * Checks the server. A newer version is always offered; with showResult the user is also told
     * when the app is up to date. A check without answer ends quietly.
     */
    public void checkUpdate(final boolean showResult) {
        AsyncTaskCompat.execute(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String info = request();
                // Without a listener no field is set, so currentVersion keeps whatever it held
                // before and usually ends the check silently.
                if (parseInfoListener != null)
                    parseInfoListener.parse(UpdataManager.this, info);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // A finishing activity can no longer show a dialog or a toast, so the result is
                // dropped in that case.
                if (activity.isFinishing() || currentVersion == null || currentVersion.length() == 0)
                    return;
                // Example: server 1.10 against installed 1.9 gives true and the dialog; 1.9
                // against 1.9 gives false and, with showResult, the up-to-date toast. A null
                // installed version is never older.
                if (isNewer(currentVersion, getHttpClient().getAppVersion())) {
                    showUpdateDialog();
                } else if (showResult) {
                    Toast.makeText(activity, R.string.app_current_is_new, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private HttpClient getHttpClient() {
        // The application object must be an AbsHttpContext; any other type fails here with
        // ClassCastException.
        return ((AbsHttpContext) appContext).getHttpClient();
    }

    private String request() {
        HttpClient client = getHttpClient();
        JSONObject params = new JSONObject();
        try {
            params.put("client_type", CLIENT_TYPE);
            // A missing local version is sent as an empty string.
            params.put("version", client.getAppVersion() == null ? "" : client.getAppVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String session = ((AbsHttpContext) appContext).getSession();
        try {
            // Any AppHttpException, whether a status error or no connection, becomes null, which
            // the listener reads as no answer.
            return client._postString(client.getRequestParams(API_NAME, params, session).toString());
        } catch (AppHttpException e) {
            return null;
        }
    }

    /**
     * Compares dotted version numbers part by part, e.g. 1.10 is newer than 1.9.
     */
    static boolean isNewer(String server, String local) {
        // Without a local version, nothing counts as newer.
        if (local == null)
            return false;
        // Splits on runs of non-digits, so 1.2-beta3 gives 1, 2, 3. A leading non-digit yields an
        // empty first part, which toInt reads as 0.
        String[] s = server.split("\\D+");
        String[] l = local.split("\\D+");
        // The shorter list is padded with zeros, so 2 and 2.0 are equal and neither is newer.
        int n = Math.max(s.length, l.length);
        for (int i = 0; i < n; i++) {
            int a = i < s.length ? toInt(s[i]) : 0;
            int b = i < l.length ? toInt(l[i]) : 0;
            // The first differing part decides: for 1.2.5 against 1.3, the second part gives 2 <
            // 3, so the result is false.
            if (a != b)
                return a > b;
        }
        return false;
    }

    /**
     * Parts too long for an int, and the empty first part, count as 0.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean isForce() {
        return FORCE_UPDATE.equals(updateStatus);
    }

    private void showUpdateDialog() {
        // app_find_new takes the server version as its format argument.
        StringBuilder text = new StringBuilder(activity.getString(R.string.app_find_new, currentVersion));
        if (message != null && message.length() > 0)
            text.append('\n').append(activity.getString(R.string.app_show_message, message));
        if (isForce())
            text.append('\n').append(activity.getString(R.string.app_need));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.app_find_new_title);
        builder.setMessage(text);
        // A mandatory update cannot be dismissed with back or an outside touch; only OK or quit
        // closes it.
        builder.setCancelable(!isForce());
        builder.setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download();
            }
        });
        if (isForce()) {
            builder.setNegativeButton(R.string.app_quit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
        } else {
            // A null listener just dismisses the dialog.
            builder.setNegativeButton(R.string.app_cancel, null);
        }
        builder.create().show();
    }

    private void download() {
        // An empty url ends here with an error toast instead of starting a task that would fail.
        if (downloadUrl == null || downloadUrl.length() == 0) {
            Toast.makeText(appContext, R.string.app_download_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(appContext, R.string.app_download_start, Toast.LENGTH_SHORT).show();
        // Runs on the pool, so it is not queued behind the app's other AsyncTasks.
        AsyncTaskCompat.execute(new DownloadTask(), downloadUrl);
    }

    private File apkFile() {
        // Null when external storage is not available; the internal files folder is used in that
        // case.
        File dir = appContext.getExternalFilesDir(null);
        if (dir == null)
            dir = appContext.getFilesDir();
        return new File(dir, APK_NAME);
    }

    /**
     * Downloads the apk, showing its progress in the notification.
     */
    private class DownloadTask extends AsyncTask<String, Integer, File> {

        /**
         * Created when download() builds the task on the UI thread. The same views are changed and
         * reused for every notification update.
         */
        private final NotificationManager nm = (NotificationManager) appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        private final RemoteViews views = new RemoteViews(appContext.getPackageName(),
                R.layout.layout_notification_item);
        /**
         * Last percent put on the views; onPreExecute sets it to 0, and updates that repeat a
         * percent are skipped.
         */
        private int lastPercent = -1;

        @Override
        protected void onPreExecute() {
            // An app without an icon falls back to the system default icon.
            int icon = appContext.getApplicationInfo().icon;
            views.setImageViewResource(R.id.notification_progress_layout_iv,
                    icon != 0 ? icon : android.R.drawable.sym_def_app_icon);
            views.setTextViewText(R.id.notification_progress_layout_tv_title,
                    appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()) + " " + currentVersion);
            views.setTextViewText(R.id.notification_progress_layout_tv_content,
                    appContext.getString(R.string.app_downloading));
            views.setViewVisibility(R.id.notification_progress_layout_progress, View.VISIBLE);
            setProgress(0);
            // Ongoing while loading, so the user cannot swipe it away.
            notify(android.R.drawable.stat_sys_download, true, null);
        }

        @Override
        protected File doInBackground(String... params) {
            File file = apkFile();
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                conn = (HttpURLConnection) new URL(params[0]).openConnection();
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                // Any status other than 200 ends as a failure with nothing written.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return null;
                // -1 when the server sends no length; progress is then never published and the bar
                // stays at 0%.
                int total = conn.getContentLength();
                in = conn.getInputStream();
                out = new FileOutputStream(file);
                byte[] b = new byte[8192];
                // A long, so done * 100 cannot overflow; with an int it would pass
                // Integer.MAX_VALUE once done exceeds about 21 MB.
                long done = 0;
                int len;
                while ((len = in.read(b)) != -1) {
                    out.write(b, 0, len);
                    done += len;
                    // Example: 3,000,000 of 12,000,000 bytes gives 25. A value is published after
                    // each chunk of up to 8 KB, and onProgressUpdate drops repeats.
                    if (total > 0)
                        publishProgress((int) (done * 100 / total));
                }
                return file;
            } catch (IOException e) {
                // Connection and write errors end the same way as a bad status: null, shown as the
                // error notification.
                return null;
            } finally {
                try {
                    if (in != null)
                        in.close();
                    if (out != null)
                        out.close();
                } catch (IOException e) {
                    // ignore
                }
                // Runs after the streams are closed, including on the early null return.
                if (conn != null)
                    conn.disconnect();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            int percent = values[0];
            // Skipping equal percents limits updates to at most one per percent step.
            if (percent != lastPercent) {
                setProgress(percent);
                notify(android.R.drawable.stat_sys_download, true, null);
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // The bar is hidden on both outcomes, and the final notification is no longer ongoing.
            views.setViewVisibility(R.id.notification_progress_layout_progress, View.GONE);
            if (file == null) {
                views.setTextViewText(R.id.notification_progress_layout_tv_content,
                        appContext.getString(R.string.app_download_error));
                notify(android.R.drawable.stat_notify_error, false, null);
                return;
            }
            views.setTextViewText(R.id.notification_progress_layout_tv_content,
                    appContext.getString(R.string.app_download_complete));
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Needed because the installer is started from the application context, not from an
            // activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping the finished notification opens the installer again; FLAG_UPDATE_CURRENT
            // reuses and updates any earlier pending intent for request 0.
            notify(android.R.drawable.stat_sys_download_done, false, PendingIntent.getActivity(appContext, 0,
                    install, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // The installer is also opened right away, without waiting for a tap.
            appContext.startActivity(install);
        }

        private void setProgress(int percent) {
            // Records the value so onProgressUpdate can skip repeats.
            lastPercent = percent;
            views.setProgressBar(R.id.notification_progress_layout_number_progress_bar, 100, percent, false);
            views.setTextViewText(R.id.notification_progress_layout_tv_progress, percent + "%");
        }

        private void notify(int smallIcon, boolean ongoing, PendingIntent click) {
            // Without ongoing the notification is auto-cancelled, so tapping the finished or
            // failed one removes it.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                    .setSmallIcon(smallIcon)
                    .setContent(views)
                    .setOngoing(ongoing)
                    .setAutoCancel(!ongoing);
            if (click != null)
                builder.setContentIntent(click);
            Notification notification = builder.build();
            notification.contentView = views;
            nm.notify(NOTIFICATION_ID, notification);
        }
    }
}
