/*
 * Reads push settings from the raw resource "push_config", stores them in the "push_config"
 * SharedPreferences, and starts, nudges or stops PushService through intents. init must run first:
 * it loads id, pre, url and port, picks the device id, writes everything via initSave and usually
 * starts the service. Two stored booleans matter afterwards. SETTINGS_FULLY_EXIT, read by
 * isInitStart, decides whether startPush, connectivityChange and keepPush send anything.
 * PUSH_SERVICE_RUNNING records the intended running state. Both default to true when unset.
 */
package com.lanrelor.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.lanrelor.push.receiver.WakefulBroadcastReceiver;
import com.lanrelor.push.service.PushService;
import com.lanrelor.push.utils.AndroidUtil;
import com.lanrelor.push.utils.L;
import com.lanrelor.push.utils.ParseNumberUtils;

import java.util.List;
import java.util.Properties;

public class PushInit {

    private static final String TAG = "PushInit";

    public static final String NAME = "com.lanrelor.push.service.PushService";

    /**
     * 初始化运行信息
     */
    public static void init(Context context) {
        // The one-argument form starts the service right after saving the config.
        init(context, true);
    }

    public static void init(Context context, boolean isStart) {
        Properties proper = loadPro(context);
        String id = proper.getProperty(PushConstants.ID, null);
        String pre = proper.getProperty(PushConstants.PRE, null);
        String url = null;
        // TEST replaces the configured url with TEST_URL, but the properties file must still load
        // and supply id, pre and port.
        if(PushConstants.TEST){
            url = PushConstants.TEST_URL;
        } else{
            url = proper.getProperty(PushConstants.URL, null);
        }
        String port = proper.getProperty(PushConstants.PORT, null);
        // If any of the four values is missing, init stops before anything is saved or started.
        if (id == null || pre == null || url == null || port == null) {
            throw new NullPointerException("id or pre or url is null, you need put it in res/raw/push_config.properties");
        }
        // A device id stored by an earlier init is reused, so the prefixed id stays the same
        // across launches. AndroidUtil.getUdid is asked only when none is stored.
        String driver = getCacheUUid(context);
        if (driver == null) {
            driver = AndroidUtil.getUdid(context);
        }
        initSave(context, id, url, driver, pre, port);

        L.d(TAG,"push id:    "+id);
        L.d(TAG,"push url:   "+url);
        L.d(TAG,"push driver:"+driver);
        L.d(TAG,"push pre:   "+pre);
        L.d(TAG,"push port:  "+port);

        // If no device id was found, the config is still saved but the service is not started.
        // With isStart false, init only saves.
        if (driver != null && isStart) {
            startPush(context, true);
        }
    }

    /**
     * Checks that the app declares PushService and has receivers for KEEP_ACTION and
     * PUSH_MESAGE_RECVIER within this package. It throws IllegalStateException at the first
     * missing item.
     */
    private static void checkManifest(Context context) {
        String name = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        ServiceInfo[] services = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(name, PackageManager.GET_SERVICES);
            services = packageInfo.services;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not get services for package " + name);
        }


        // A package that declares no services fails here, before the name search.
        if (services == null || services.length == 0) {
            throw new IllegalStateException("No services for package " + name);
        }

        boolean contain = false;
        for (ServiceInfo service : services) {
            String serviceName = service.name;
            if (NAME.equals(serviceName)) {
                contain = true;
                break;
            }
        }
        if (contain) {
            Intent intent = new Intent();
            intent.setAction(PushConstants.KEEP_ACTION);
            intent.setPackage(name);
            intent.addCategory(name);
            // The query is limited by both setPackage and addCategory(name), so a receiver matches
            // only if its intent filter lists the app's package name as a category.
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, PackageManager.GET_RECEIVERS);
            if (receivers.isEmpty()) {
                throw new IllegalStateException("No receivers for action: " + PushConstants.KEEP_ACTION + ", and category: " + name);
            }
            intent = new Intent();
            intent.setAction(PushConstants.PUSH_MESAGE_RECVIER);
            intent.setPackage(name);
            intent.addCategory(name);
            receivers = pm.queryBroadcastReceivers(intent, PackageManager.GET_RECEIVERS);
            if (receivers.isEmpty()) {
                throw new IllegalStateException("No receivers for action " + PushConstants.PUSH_MESAGE_RECVIER + ", and category: " + name);
            }
        } else {
            throw new IllegalStateException("not find service: " + NAME);
        }
    }

    private static void initSave(Context context, String id, String url, String driver, String pre, String port) {
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.PUSH_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PushConstants.ID, id);
        editor.putString(PushConstants.PRE, pre);
        editor.putString(PushConstants.URL, url);
        editor.putString(PushConstants.PUSH_DRIVER_ID, driver);
        // The prefixed id is stored ready-made; for example, pre "a" and driver "b" store "ab",
        // which getRealDriver later returns.
        editor.putString(PushConstants.PUSH_REAL_DRIVER_ID, pre + driver);
        // The port string from the properties file is stored as an int via
        // ParseNumberUtils.parseInt.
        editor.putInt(PushConstants.PORT, ParseNumberUtils.parseInt(port));
        // commit writes synchronously, so the values are saved before init logs or starts the
        // service.
        editor.commit();
    }

    private static Properties loadPro(Context context) {
        Properties proper = new Properties();
        try {
            // getIdentifier looks up res/raw/push_config by name at runtime; any failure here,
            // including a missing resource, becomes the RuntimeException below.
            int resId = context.getResources().getIdentifier("push_config", "raw", context.getPackageName());
            proper.load(context.getResources().openRawResource(resId));
            return proper;
        } catch (Exception e) {
            throw new RuntimeException("don't find push config file, you need put it in res/raw");
        }
    }

    public static void startPush(Context context) {
        // This overload follows the stored flag, unlike the two-argument one, which rewrites the
        // flag before starting.
        if (isInitStart(context)) {
            final Intent intent = new Intent(context, PushService.class);
            WakefulBroadcastReceiver.startWakefulService(context, intent);
        }
    }

    public static void startPush(Context context, boolean isInitStart) {
        setInitStart(context, isInitStart);
        final Intent intent = new Intent(context, PushService.class);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }

    public static void connectivityChange(Context context) {
        if (isInitStart(context)) {
            final Intent intent = new Intent(context, PushService.class);
            // The ACTION extra tells PushService which kind of nudge this is; startPush sends no
            // extra.
            intent.putExtra(PushConstants.ACTION, PushConstants.CONNECTIVITY_CHANGE);
            WakefulBroadcastReceiver.startWakefulService(context, intent);
        }
    }

    public static void keepPush(Context context) {
        if (isInitStart(context)) {
            final Intent intent = new Intent(context, PushService.class);
            intent.putExtra(PushConstants.ACTION, PushConstants.KEEP_ACTION);
            WakefulBroadcastReceiver.startWakefulService(context, intent);
        }
    }

    public static void stopPush(Context context){
        stopPush(context, true);
    }

    public static void stopPush(Context context, boolean isInitStart){
        // setInitStart first sets the running flag equal to isInitStart, and the next line forces
        // it to false. After stopPush, running is false while SETTINGS_FULLY_EXIT holds
        // isInitStart.
        setInitStart(context, isInitStart);
        setRunningStatus(context, false);
        final Intent intent = new Intent(context, PushService.class);
        intent.putExtra(PushConstants.ACTION, PushConstants.SHUTDOWN_PUSH);
        // Shutdown uses startService directly instead of the wakeful path used by every other
        // start in this class.
        context.startService(intent);
    }

    /**
     * 是否自动启动
     */
    public static boolean isInitStart(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.PUSH_CONFIG, Context.MODE_PRIVATE);
        // Defaults to true, so an app that never wrote this flag is allowed to start the service.
        return preferences.getBoolean(PushConstants.SETTINGS_FULLY_EXIT, true);
    }

    public static boolean isRunning(Context context) {
        if (context== null){
            throw new NullPointerException("context is null");
        }
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.PUSH_CONFIG, Context.MODE_PRIVATE);
        // Also reads true when the flag was never written.
        return preferences.getBoolean(PushConstants.PUSH_SERVICE_RUNNING, true);
    }

    /**
     * Writing SETTINGS_FULLY_EXIT also writes the running flag with the same value.
     */
    public static void setInitStart(Context context, boolean isInitStart) {
        setInit(context, PushConstants.SETTINGS_FULLY_EXIT, isInitStart);
        if (isInitStart) {
            setRunningStatus(context, true);
        } else {
            setRunningStatus(context, false);
        }
    }

    public static void setRunningStatus(Context context, boolean isRuning) {
        setInit(context, PushConstants.PUSH_SERVICE_RUNNING, isRuning);
    }

    /**
     * Every boolean write in this class passes through here with a synchronous commit.
     */
    private static void setInit(Context context, String key, boolean isRuning) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.PUSH_CONFIG, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, isRuning).commit();
    }

    public static String getCacheUUid(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.PUSH_CONFIG, Context.MODE_PRIVATE);
        // Returns null when no device id has been stored yet; init checks for exactly this case.
        return preferences.getString(PushConstants.PUSH_DRIVER_ID, null);
    }

    public static String getRealDriver(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.PUSH_CONFIG, Context.MODE_PRIVATE);
        return preferences.getString(PushConstants.PUSH_REAL_DRIVER_ID, null);
    }
}
