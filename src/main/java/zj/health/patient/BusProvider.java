/*
 * Holds one Otto Bus made at class load; every getInstance call returns that same instance.
 */
package zj.health.patient;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app; post, register and unregister on the main thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
        // 工具类
    }

    public static Bus getInstance() {
        return BUS;
    }
}
