/*
 * Downloads a URL over HttpURLConnection into a file in the cache directory, named from
 * AdapterUtils.encode(url) plus ".amr", and returns that file or null on any failure. Every step
 * sits in one try, so any Throwable, including a malformed URL, ends in null. The finally block
 * closes both streams and disconnects the connection on every path.
 */
package zj.health.patient.adapter.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownLoadUitl {

    public final static boolean DEBUG = true;
    public static final String TAG = "DownLoadUitl";

    private DownLoadUitl() {
    }

    /**
     * get file form net cache in local
     */
    public static File getFileFormNet(String url, File cacheDir) {
        if (DEBUG) {
            Log.i(TAG, String.format("url:%s", url));
        }
        InputStream is = null;
        FileOutputStream os = null;
        HttpURLConnection conn = null;
        File file = null;
        try {
            URL imageURL = new URL(url);
            conn = (HttpURLConnection) imageURL.openConnection();
            if (DEBUG) {
                Log.i(TAG, "<<<<<<<<<<<<<open connection");
            }
            // 20 * 1000 = 20000 ms serves as both the connect and the read timeout.
            int connTimeout = 20 * 1000;
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(connTimeout);
            conn.setInstanceFollowRedirects(true);
            is = conn.getInputStream();
            file = new File(cacheDir, AdapterUtils.encode(url) + ".amr");
            // A previous copy for the same URL is removed before the new download is written.
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(file);
            AdapterUtils.copyStream(is, os);
            if (DEBUG) {
                Log.i(TAG, ">>>>>>>>>>>>>>down load file end");
            }
            return file;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.i(TAG, "<<<<<<<<download exception");
            }
            // file is set only after the input stream has opened, so a failure before that leaves
            // nothing to delete; os is closed before the partial file is removed.
            if (file != null) {
                AdapterUtils.closeStream(os);
                file.delete();
            }
        } finally {
            AdapterUtils.closeStream(is);
            AdapterUtils.closeStream(os);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

}
