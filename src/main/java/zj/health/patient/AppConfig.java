/*
 * Holds app-wide keys, hospital ids, storage paths and server URLs as statics, plus a singleton
 * that stores string settings in a Properties file named config inside a private app directory.
 * Each get re-reads the whole file, and each set or remove reads it, changes it and writes it all
 * back. The only value cached in memory is the user name. That name is loaded from the file in the
 * constructor and is the key material that storeEncrypt, getDecrypt and isNULL pass to AesUtils.
 * updateWebViewUrl fills the server URL statics from one base URL.
 */
package zj.health.patient;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.pelvofen.utils.AesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public final class AppConfig {
    public static final String SYMPTOM_SEX = "symptom_sex";
    public static final String SYMPTOM_AGE = "symptom_age";
    public static final String SYMPTOM_INFO = "symptom_info";

    public static final String TAG = "Mingyiguan";

    /*根目录*/
    public static final String ROOT = "/com.mingyiguan.patient";

    /*媒体文件路径*/
    public static final String MEDIA_LOCATION = "/record";

    public static final String BITMAP_CACHE_LOCATION = "/image";
    public static final String DATABASES_CACHE_LOCATION = "/databases";

    public static final String NICHEN = "nichen";
    public static final String REAL_NAME = "real_name";
    public static final String ID_CARD = "id_card";
    public static final String TREATE_CARD = "treate_card";
    public static final String ADDRESSS = "addresss";
    public static final String PHONE = "phone";
    public static final String USER_NAME = "user_name";
    public static final String PASS_WORD = "pass_word";
    public static final String RE_PASS = "re_pass";
    public static final String USER_SEX = "user_sex";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String PHOTO = "photo";
    public static final String IS_MEMBER = "is_member";
    public static final String IS_BIND = "is_bind";

    /* 调试开关 */
    public static boolean DEBUG = false;
    public static String VIP_BIND_VAILD_PATH = "http://203.0.113.5:10095/code.htm?phone=";

    /**
     * The DEBUG test runs once, at class initialisation, so calling debug() later does not change
     * these; updateWebViewUrl reassigns them.
     */
    public static String URL_REGISTER_HOME = DEBUG ? "" : "";
    public static String URL_REGISTER_FOR_SEARCH_1 = DEBUG ? "" : "";
    public static String URL_REGISTER_FOR_SEARCH_2 = DEBUG ? "" : "";
    public static String URL_REGISTER_FOR_SEARCH_3 = DEBUG ? "" : "";
    public static String URL_REGISTER_FOR_SEARCH_4 = DEBUG ? "" : "";
    public static String URL_REGISTER_SEARCH = DEBUG ? "" : "";
    public static String URL_REGISTER_ERROR = DEBUG ? "" : "";
    public static String URL_PATIENT_CIRCLE = DEBUG ? "" : "";
    public static String URL_USER_REGISTER = DEBUG ? "" : "";
    public static String URL_USER_COMMONT_PATIENTS = DEBUG ? "" : "";
    public static String URL_USER_COMMONT_PATIENTS_1 = DEBUG ? "" : "";
    public static String URL_USER_FIND = DEBUG ? "" : "";


    public static String VIP_BIND_VAILD_PATH_NORMAL = "http://bind.example/code.htm?phone=";
    public final static String VIP_BIND_VAILD_PATH_TEST = "http://203.0.113.5:10095/code.htm?phone=";

    /*异常程序退出时用户退出的临界时间*/
    public static final long EXIT_TIME = 3000;

    public static final int DOCTOR_PAGE_SIZE = 16; //分页查询时的数据条数

    public static final String VIP_STORE_PATH = "http://shop.vendor.example/wxshop/";

    public final static String HEALTH_DB = "health.db";

    public static final long HOSPITAL_ID = 625;
    public static final int HOSPITAL_ID_SHENG_ZHONG = 625;

    public static final int HOSPITAL_ID_ZHE_YI = 623;//浙一医院
    public static final int HOSPITAL_ID_ZHE_ER = 624;//浙二医院
    public static final int HOSPITAL_ID_ZHE_REMING = 626;

    public static final int HOSPITAL_ID_ZHE_ER_TONG = 627;
    public static final int HOSPITAL_ID_SHENG_FU_BAO = 628;//省妇保医院
    public static final int HOSPITAL_ID_SAO_YI_FU = 629;
    public static final int HOSPITAL_ID_HANG_ZHONG = 630;
    public static final int HOSPITAL_ID_ZHE_ZHONG_SHAN = 631;

    public static final int HOSPITAL_ID_HANG_DI_YI = 632;//杭州第一人民医院

    public static final int HOSPITAL_ID_NINGBO_DI_YI = 633;//宁波市第一医院
    public static final int HOSPITAL_ID_ZHE_TONG_DE = 633;
    public static final int HOSPITAL_ID_XING_HUA = 639;//兴华院区

    public static final int HOSPITAL_ID_ZHE_KOU_QIANG= 641;//口腔医院
    public static final int HOSPITAL_ID_ZHE_JIANG = 2702;
    public static final String DESCRIPTOR = "com.zyyy.umeng.share";


    public static String HOSPITAL_URL = DEBUG ? "":"";

    public final static String HOSPITAL_WEB_URL_PROVICE = "http://wx.vendor.example/weixin_admin/html/r_check.html";

    public static String DISCLAIMER_URL = DEBUG ? "":"";
    public static String DISCLAIMER_ABOUT_US =  DEBUG ? "":"";
    /**
     * Computed once, when the class loads, from the external storage path. Nothing here creates
     * these directories.
     */
    public static String EXTERNAL_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ROOT;
    public static String RECODE_DIR = EXTERNAL_DIR + File.separator + "record";
    public static String UPDATE_DIR = EXTERNAL_DIR + File.separator + "update";
    public static String PHOTO_DIR = EXTERNAL_DIR + File.separator + "photo";
    public static String IMAGE_DIR = EXTERNAL_DIR + File.separator + "image";
    public static String CACHE_DIR = EXTERNAL_DIR + File.separator + "cache";

    /**
     * Used both as the getDir name and as the file name inside that directory.
     */
    private final static String APP_CONFIG = "config";

    public static void debug(boolean isDebug) {
        DEBUG = isDebug;
    }

    private Context mContext;

    private static AppConfig appConfig;

    private AppConfig(Context context) {
        mContext = context;

        initName();
    }

    /**
     * Throws on a null context. The first call creates the instance, and later calls return it
     * whatever context they pass.
     */
    public static AppConfig getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("AppConfig#Context con't null");
        }
        // Keeping only the application context means the static singleton never holds a passed-in
        // Activity.
        Context app = context.getApplicationContext();
        if (appConfig == null) {
            appConfig = new AppConfig(app);
        }
        return appConfig;
    }

    /**
     * Every URL is the base plus a fixed path that starts with a slash, so the base should be
     * passed without a trailing slash.
     */
    public static void updateWebViewUrl(String url){
        HOSPITAL_URL = url + "/weixin/yydh.htm?action=hospitalDetail&id=";
        DISCLAIMER_URL = url + "/weixin/disclaimer.htm?action=disclaimer";
        DISCLAIMER_ABOUT_US = url + "/weixin/disclaimer.htm?action=aboutUs";
        VIP_BIND_VAILD_PATH_NORMAL = url + "/code.htm?phone=";

        URL_REGISTER_HOME = url + "/weixin/ghxt.htm?s=";
        URL_REGISTER_FOR_SEARCH_1 = url + "/weixin/famousDoctorsHospital.htm?userID=";
        URL_REGISTER_FOR_SEARCH_2 = url + "/weixin/expertConsultationSchedule.htm?hospitalID=&deptID=&userID=";
        URL_REGISTER_FOR_SEARCH_3 = url + "/weixin/famousDoctorsHospital.htm?action=getMyzl&userID=";
        URL_REGISTER_FOR_SEARCH_4 = url + "/weixin/expertConsultationSchedule.htm?hospitalID=&deptID=&userID=";
        URL_REGISTER_SEARCH = url + "/weixin/famousDoctorsHospital.htm?action=selectBefore&s=";
        URL_REGISTER_ERROR = url + "/weixin/ghxt.htm?action=error";
        URL_PATIENT_CIRCLE = url + "/weixin/patients.htm";
        URL_USER_REGISTER = url + "/weixin/ghRecord.htm?s=";
        URL_USER_COMMONT_PATIENTS = url + "/weixin/topcontacts.htm?action=before&channel=1&s=";
        URL_USER_COMMONT_PATIENTS_1 = url + "/weixin/topcontacts.htm?userID=";
        // Holds the literal markers %s1% and %s2%; nothing here substitutes them.
        URL_USER_FIND = url + "/weixin/voteactive.htm?s=%s1%&clientType=%s2%";
    }

    private String user_name;

    /**
     * Reads the file only while the cached name is empty, so after setUserName the cached name
     * takes precedence over the file.
     */
    private void initName() {
        if (TextUtils.isEmpty(user_name)) {
            user_name = get(USER_NAME);
        }
    }

    /**
     * Updates both the cache and the file, so later encryption uses the new name as key material.
     * Values already stored under the old name are not re-encrypted.
     */
    public void setUserName(String name) {
        user_name = name;

        set(USER_NAME, name);
    }

    /**
     * 判断个人信息是否存在
     */
    public boolean isFull() {
        // Checks the raw stored strings without decrypting them. Each get re-reads the file, so
        // this reads it twice.
        return !TextUtils.isEmpty(get(REAL_NAME))
                && !TextUtils.isEmpty(get(ID_CARD));
    }

    public String getUserName() {
        initName();
        return user_name;
    }


    /**
     * Empty or missing values return null without calling AesUtils. Other values are decrypted
     * with the current user name, matching storeEncrypt.
     */
    public String getDecrypt(String key) {
        String value = get(key);
        return TextUtils.isEmpty(value) ? null : AesUtils.decryptValue(user_name, value);
    }

    /**
     * Returns this so that calls can be chained.
     */
    public AppConfig storeEncrypt(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key is null");
        }

        // A null or empty value is stored as an empty string, which getDecrypt then reports as
        // null.
        if (TextUtils.isEmpty(value)) {
            set(key, "");
        } else {
            set(key, AesUtils.encryptValue(user_name, value));
        }

        return this;
    }

    /**
     * 判断配置key所包含的内容是否为空
     *
     * @param key
     * @return
     */
    public boolean isNULL(String key) {
        // True when the value is missing, empty, or decrypts to an empty string.
        if (TextUtils.isEmpty(key)) {
            throw new NullPointerException("key is null");
        }
        String value = get(key);
        String s = TextUtils.isEmpty(value) ? null : AesUtils.decryptValue(user_name, value);
        return TextUtils.isEmpty(s);
    }

    /**
     * get() always returns a Properties object, so this yields the stored string, or null when the
     * key is absent.
     */
    public String get(String key) {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    /**
     * Returns the whole file as Properties. Any read error is swallowed, leaving an empty or
     * partly loaded result.
     */
    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            //读取app_config目录下的config
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            // getDir prefixes the name with app_, so the file is app_config/config under the app's
            // data directory.
            fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);

            props.load(fis);
        } catch (Exception e) {
        } finally {
            // If opening the file failed, fis is null, and the NullPointerException thrown by
            // close is absorbed by the inner catch.
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Overwrites the whole file with p. Errors are printed rather than thrown, so callers cannot
     * tell that a write failed.
     */
    private void setProps(Properties p) {
        FileOutputStream fos = null;
        try {
            //把config建在(自定义)app_config的目录下
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            fos = new FileOutputStream(conf);

            p.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Merges ps over the current contents, so keys in ps replace existing ones.
     */
    public void set(Properties ps) {
        Properties props = get();
        props.putAll(ps);
        setProps(props);
    }

    /**
     * A null key or value makes setProperty throw NullPointerException, because Properties is a
     * Hashtable.
     */
    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * Absent keys are ignored, and the file is rewritten once for all the keys.
     */
    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }

}
