/*
 * Looks up a string resource through the context's Resources; an unknown id throws
 * Resources.NotFoundException.
 */
package zj.health.patient.uitls;

import android.content.Context;

public final class SimpleResGeter {

    private SimpleResGeter() {
        // 工具类
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
