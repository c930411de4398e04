/*
 * Application singleton that prepares the app at startup. It builds the HTTP client, reads the
 * web-view base URL from a raw properties resource, creates cache, record and image folders and a
 * two-tier bitmap cache, seeds the local health database from a bundled raw file, and starts the
 * map SDK and push service. It stores itself in a static field so that static helpers such as
 * getBitmapCache and setMessageLife can reach instance state, which means those helpers must not
 * run before onCreate. Login state lives in the static isLogin and session fields, and the shared
 * RequestFail handler resets both on auth-type failures.
 */
package zj.health.patient;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.lanrelor.basichosptial.db.HealthSqliteHealper;
import com.lanrelor.push.PushInit;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.RequestFail;
import com.pelvofen.httpclient.abs.AbsHttpContext;
import com.pelvofen.httpclient.client.HttpClient;
import com.pelvofen.httpclient.client.HttpConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import uk.co.senab.bitmapcache.BitmapLruCache;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.Toaster;

public class AppContext extends AbsHttpContext implements NetworkedCacheableImageView.BitmapLruCacheListener {

    /**
     * Assigned in onCreate; the static accessors dereference it, so calling them earlier throws
     * NullPointerException.
     */
    private static AppContext appContext;
    private static final String TAG = "AppContext";
    public final static String strKey = "YOUR_BAIDU_MAP_KEY"; // 百度ＭＡＰ　ＫＥＹ
    public BMapManager mBMapManager = null;

    private BitmapLruCache mCache;

    /**
     * Process-wide login flag and session token; getSession returns session and the request-fail
     * handler clears both.
     */
    public static boolean isLogin = false;
    public static String session;
    public static String mVersion;
    public static String healthDbPath; // healthDB path;
    private HttpClient httpClient;
    /**
     * Collects symptom models across screens through addSymptom until cleanSymptom empties it; it
     * is created in onCreate and is null before that.
     */
    private ArrayList<ListItemPossibleSymptomModel> symptomList;
    /**
     * Root folder chosen by initBitmapCache; initDB builds its databases folder beneath it.
     */
    File cacheLocation;
    public File recordDir;

    public static final String WEB_URL = "web_url";
    public static final String WEB_TEST_URL = "web_test_url";


    public static final int LOGIN_REQUEST_CODE = 2222;
    public static final int LOGIN_RESULT_CODE = 8888;

    private ActivityMessageLife messageLife;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        initHttp();
        mVersion = httpClient.getAppVersion();
        initWebViewUrl();
        initBitmapCache();
        initExternalDir();
        initDB();
        initBaidu();
        symptomList = new ArrayList<ListItemPossibleSymptomModel>();
        PushInit.init(getApplicationContext());
        httpClient.setClientMobile(PushInit.getRealDriver(getApplicationContext()));
    }

    /**
     * Chooses the test or production key from HttpConstants.TEST. A missing property throws
     * NullPointerException and stops startup instead of leaving AppConfig without a URL.
     */
    private void initWebViewUrl() {
        Properties proper = loadPro(this);
        String url;
        if (HttpConstants.TEST) {
            url = proper.getProperty(WEB_TEST_URL);
            if (url == null)
                throw new NullPointerException("test_url is null");
        } else {
            url = proper.getProperty(WEB_URL);
            if (url == null)
                throw new NullPointerException("url is null");
        }
        AppConfig.updateWebViewUrl(url);
    }

    /**
     * Resolves raw/http_config by name at runtime. Only IOException is caught, so a read failure
     * returns an empty Properties and initWebViewUrl then throws for the missing key.
     */
    private Properties loadPro(Context mContext) {
        Properties props = new Properties();
        try {
            int id = mContext.getResources().getIdentifier("http_config", "raw",
                    mContext.getPackageName());
            props.load(mContext.getResources().openRawResource(id));
        } catch (IOException e) {
            if (HttpConstants.DEBUG)
                Log.e(TAG, "Could not find the properties file. #file name#" + "http_config");
        }
        return props;
    }

    private void initDB() {
        File databaseDir = new File(cacheLocation, "/databases");
        if (!databaseDir.exists()) {
            databaseDir.mkdirs();
        }
        isExists(databaseDir);
    }

    /**
     * Seeds the database only when the file is absent: it creates an empty file, lets
     * HealthSqliteHealper.onCreate build the schema in it, closes it, and then starts copying
     * raw/health over the same file. On later launches only healthDbPath is set. An IOException
     * from createNewFile skips seeding, but the path is still recorded.
     */
    private void isExists(File file) {
        File healthDB = new File(file, "health.db");
        // 如果数据库文件不存在
        if (!healthDB.exists()) {
            try {
                // 创建数据库文件
                healthDB.createNewFile();
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(healthDB.getAbsoluteFile(),
                        null);
                HealthSqliteHealper orm = new HealthSqliteHealper(this);
                orm.onCreate(db);
                db.close();
                healthDB(healthDB, R.raw.health);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        healthDbPath = healthDB.getAbsolutePath();
    }

    /**
     * Copies the raw resource into the file on an AsyncTask worker, replacing what the schema step
     * wrote. The method returns before the copy finishes.
     */
    private void healthDB(File file, final int resId) {
        AsyncTask<File, Void, Void> db = new AsyncTask<File, Void, Void>() {

            @Override
            protected Void doInBackground(File... params) {
                FileOutputStream fos = null;
                InputStream is = null;
                long start = 0;
                if (AppConfig.DEBUG)
                    start = System.currentTimeMillis();
                try {
                    is = getResources().openRawResource(resId);
                    File file = params[0];
                    // Copies in 2048-byte chunks until read returns -1; for example, a 5000-byte
                    // resource is written as 2048, 2048 and 904 bytes.
                    byte[] b = new byte[2048];
                    int len;
                    fos = new FileOutputStream(file);
                    while ((len = is.read(b)) != -1) {
                        fos.write(b, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when the copy fails partway, so opened streams are closed.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Timing is logged only under AppConfig.DEBUG; start stays 0 otherwise.
                if (AppConfig.DEBUG)
                    Log.d(TAG, "copy file time: " + (System.currentTimeMillis() - start));
                return null;
            }

        };
        db.execute(file);
    }


    private void initHttp() {
        httpClient = new HttpClient(this);
    }

    /**
     * Static so an activity can register without holding the Application. Only one listener is
     * kept, so a later call replaces the earlier one.
     */
    public static void setMessageLife(ActivityMessageLife life) {
        appContext.messageLife = life;
    }

    public static void clearMessageLife() {
        appContext.messageLife = null;
    }

    public File getRecordDir() {
        return recordDir;
    }

    public static AppContext appContext() {
        return appContext;
    }

    public ActivityMessageLife getMessageLife() {
        return messageLife;
    }

    public static boolean getExternalStoreState() {
        return Environment.MEDIA_MOUNTED.equals(getExternalStorageState());
    }

    public static String getExternalStorageState() {
        return Environment.getExternalStorageState();
    }

    /**
     * Creates AppConfig's external folders only when external storage is mounted; otherwise
     * nothing is created and the caller gets no indication. The results of mkdirs are not checked.
     */
    public static void initExternalDir() {
        if (getExternalStoreState()) {
            File external = new File(AppConfig.EXTERNAL_DIR);
            if (!external.exists()) {
                external.mkdirs();
            }
            File cache = new File(AppConfig.UPDATE_DIR);
            if (!cache.exists()) {
                cache.mkdirs();
            }
            File logs = new File(AppConfig.PHOTO_DIR);
            if (!logs.exists()) {
                logs.mkdirs();
            }

            File files = new File(AppConfig.IMAGE_DIR);
            if (!files.exists()) {
                files.mkdirs();
            }
            File cache_ = new File(AppConfig.CACHE_DIR);
            if (!cache_.exists()) {
                cache_.mkdirs();
            }

            File recode = new File(AppConfig.RECODE_DIR);
            if (!recode.exists())
                recode.mkdirs();
        }
    }

    /**
     * Uses external storage when mounted, else the app-private files dir, both under
     * "com.mingyiguan.patient". It creates the record and image subfolders there; image becomes
     * the disk tier of the bitmap cache, while the memory tier is sized from the heap.
     */
    private void initBitmapCache() {
        if (Environment.MEDIA_MOUNTED.equals(getExternalStorageState())) {
            cacheLocation = new File(Environment.getExternalStorageDirectory()
                    + "/com.mingyiguan.patient");
        } else {
            cacheLocation = new File(getFilesDir() + "/com.mingyiguan.patient");
        }
        cacheLocation.mkdirs();
        recordDir = new File(cacheLocation, "/record");
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        File imageDir = new File(cacheLocation, "/image");
        imageDir.mkdirs();

        BitmapLruCache.Builder builder = new BitmapLruCache.Builder(this);
        builder.setMemoryCacheEnabled(true).setMemoryCacheMaxSizeUsingHeapSize();
        builder.setDiskCacheEnabled(true).setDiskCacheLocation(imageDir);
        mCache = builder.build();
    }

    /**
     * init returns false on failure, which is reported as a toast; later SDK errors arrive through
     * MyGeneralListener.
     */
    private void initBaidu() {
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(this);
        }
        if (!mBMapManager.init(strKey, new MyGeneralListener())) {
            Toaster.show(AppContext.this, R.string.baidu_init);
        }
    }

    public static BitmapLruCache getBitmapCache() {
        return appContext.mCache;
    }

    /**
     * Maps a few SDK error codes to toast strings and ignores every other code. As a static nested
     * class it reaches the app through the static appContext.
     */
    static class MyGeneralListener implements MKGeneralListener {
        @Override
        public void onGetNetworkState(int iError) {
            if (iError == 2) {
                Toaster.show(AppContext.appContext, R.string.baidu_net);
            } else if (iError == 3) {
                Toaster.show(AppContext.appContext, R.string.baidu_search);
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            if (iError == 300) {
                Toaster.show(AppContext.appContext, R.string.baidu_key);
            }
        }
    }

    public BMapManager getBaiduMap() {
        return mBMapManager;
    }

    /**
     * Works from any Context because it casts getApplicationContext() to AppContext.
     */
    public static AppContext getBitmapCache(Context context) {
        return (AppContext) context.getApplicationContext();
    }

    @Override
    public BitmapLruCache getBitmapLruCache() {
        return mCache;
    }

    @Override
    public HttpClient getHttpClient() {
        return httpClient;
    }

    public ArrayList<ListItemPossibleSymptomModel> getSymptomList() {
        return symptomList;
    }

    /**
     * Appends with addAll, so duplicates are kept and a null argument throws NullPointerException.
     */
    public void addSymptom(ArrayList<ListItemPossibleSymptomModel> symptomList) {
        this.symptomList.addAll(symptomList);
    }

    public void cleanSymptom() {
        this.symptomList.clear();
    }

    @Override
    public String getSession() {
        return session;
    }

    @Override
    public RequestFail getRequestFail() {
        return equestfail;
    }

    /**
     * Shared failure handler. Codes 401, 403 and 4 open the login screen, clear isLogin and
     * session, and toast msg[0]; any other nonzero code only toasts, and 0 does nothing. Both
     * toast branches need msg to hold at least one element.
     */
    private RequestFail equestfail = new RequestFail() {

        @Override
        public void fail(boolean canceled, Activity context, int httpCode, String... msg) {
            // 通用HTTP错误处理
            if (httpCode == 401
                    || httpCode == 403
                    || httpCode == 4) {
                ActivityUtils.startLoginForAction(context);
                isLogin = false;
                session = null;
                Toast.makeText(context, msg[0], Toast.LENGTH_SHORT).show();
            } else if (httpCode != 0) {
                Toast.makeText(context, msg[0], Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Implemented by the screen registered through setMessageLife and read back through
     * getMessageLife.
     */
    public static interface ActivityMessageLife {
        public void load();

        public int getMessageType();

        public long getMessageId();
    }
}
