/*
 * Collects the keys, broadcast action names and defaults shared by the push classes, plus two
 * mutable global switches. The string constants serve as intent actions sent to or from the push
 * service, as keys in the "push_config" preferences file and properties resource, and as extras
 * keys on service intents. RECEIVER_TIMES works out to 5 × 60 × 1000 = 300000 milliseconds. DEBUG
 * and TEST are plain static fields changed through debug and test. PushInit.init reads TEST to
 * choose TEST_URL over the configured url.
 */
package com.lanrelor.push;

/**
 * 常量定义类
 */
public final class PushConstants {
    /**
     * 默认服务器端口
     */
    public static final int DEFAULT_PORT = 9999;

    /**
     * 断线客户端重连时长，默认5分钟重新连接
     */
    public static final int RECEIVER_TIMES = 5 * 60 * 1000;

    /**
     * 推送服务，广播接受
     */
    public static final String PUSH_MESAGE_RECVIER = "com.lanrelor.push.action.MESSAGE_RECVIER";

    /**
     * 网络变化广播，手机wifi和流量发送变化后，会发送这个广播
     */
    public static final String CONNECTIVITY_CHANGE  = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * 固有广播，网络变化广播
     */
    public static final String NET_CHANGE_ACTION    = "com.lanrelor.push.action.CONNECTIVITY_CHANGE";

    /**
     *  关闭推送服务
     */
    public static final String SHUTDOWN_PUSH        = "com.lanrelor.push.action.SHUTDOWN_PUSH";

    /**
     * 推送服务，定时重启广播
     */
    public static final String KEEP_ACTION          = "com.lanrelor.push.action.PUSH_KEEP";

    /**
     * 推送线程名
     */
    public static final String PUSH_THREAD_NAME     = "com.lanrelor.push.thead";

    /**
     * 推送配置保存
     */
    public static final String PUSH_CONFIG          = "push_config";

    /**
     * 推送id
     */
    public static final String ID                   = "id";

    /**
     * 设备id
     */
    public static final String PUSH_DRIVER_ID       = "push_driver_id";

    /**
     * 带前缀的设备id
     */
    public static final String PUSH_REAL_DRIVER_ID  = "push_real_driver_id";

    /**
     * 推送服务器地址
     */
    public static final String URL                  = "url";

    /**
     * 推送服务端口
     */
    public static final String PORT                 = "port";

    /**
     * 推送服务域名
     */
    public static final String HOST                 = "host";

    /**
     * 前缀
     */
    public static final String PRE                  = "pre";

    /**
     * 服务是否正在运行
     */
    public static final String PUSH_SERVICE_RUNNING = "push_service_running";

    /**
     * 消息所接受的key
     */
    public static final String PUSH_MESSAGE         = "push_message";

    /**
     * 消息完全退出所需key
     */
    public static final String SETTINGS_FULLY_EXIT  = "settings_fully_exit";

    /**
     * 通知发送的消息小类型
     */
    public static final String TYPE                 = "type";

    /**
     * 通知发送的消息大类型
     */
    public static final String ACTION               = "action";

    /**
     * 通知消息的状态，即按钮状态
     */
    public static final String STATUS               = "status";

    public static final String ADDRESS_TYPE         = "address_type";

    /**
     * 测试服务器，测试和发布使用
     */
    public static final String TEST_URL             = "push.test.example";

    /**
     * 调试模式
     */
    public static boolean DEBUG                     = false;

    /**
     * 测试服务器标志
     */
    public static boolean TEST                      = false;

    /**
     * 调试模式
     */
    public static void debug(boolean debug) {
        // Sets a process-wide flag; there is no per-instance setting.
        DEBUG = debug;
    }

    /**
     * 测试服务器选择
     */
    public static void test(boolean test) {
        // Must be called before PushInit.init, which reads TEST once to pick the url it writes to
        // preferences. A later change does not alter the stored url until init runs again.
        TEST = test;
    }
}
