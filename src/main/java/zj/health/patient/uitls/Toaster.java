/*
 * Wraps Toast.makeText for a string resource or literal text; both show a short toast, and only
 * the resource-id variant has a long form.
 */
package zj.health.patient.uitls;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts; call on the main thread.
 */
public final class Toaster {

    private Toaster() {
        // 工具类
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
