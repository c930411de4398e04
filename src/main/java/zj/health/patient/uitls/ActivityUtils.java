/*
 * Opens activities by class, either directly or through LoginActivity when AppContext.isLogin is
 * false. When a login should lead on to a further screen, the target's class name travels as the
 * target_class extra on the intent that starts LoginActivity. When the caller handles the login
 * result itself, LoginActivity is started for a result instead. OnIntentPutListener lets callers
 * add extras before an intent is started.
 */
package zj.health.patient.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.basichosptial.user.LoginActivity;

import zj.health.patient.AppContext;

/**
 * Starts screens, sending the user through LoginActivity first where a login is needed.
 */
public final class ActivityUtils {

    private ActivityUtils() {
        // 工具类
    }

    /**
     * Fills the extras of the intent that is started.
     */
    public interface OnIntentPutListener {
        public void put(Intent intent);
    }

    /**
     * Brings c to the top (an open instance gets onNewIntent).
     */
    public static void startActivity(Activity a, Class<? extends Activity> c) {
        startActivity(a, c, null);
    }

    public static void startActivity(Activity a, Class<? extends Activity> c, OnIntentPutListener l) {
        Intent intent = new Intent(a, c);
        // With these flags, any activities above an existing instance of c in the task are
        // finished, and that instance is reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (l != null)
            l.put(intent);
        a.startActivity(intent);
    }

    /**
     * Opens the login screen for a result (LOGIN_REQUEST_CODE); the caller reloads when it
     * answers LOGIN_RESULT_CODE. Nothing happens without an activity.
     */
    public static void startLoginForAction(Activity a) {
        if (a == null)
            return;
        Intent intent = new Intent(a, LoginActivity.class);
        intent.putExtra("from", 1);
        a.startActivityForResult(intent, AppContext.LOGIN_REQUEST_CODE);
    }

    public static void startLoginForActivity(Context c, Class<? extends Activity> target) {
        startLoginForActivity(c, target, 0, null);
    }

    public static void startLoginForActivity(Context c, Class<? extends Activity> target,
            OnIntentPutListener l) {
        startLoginForActivity(c, target, 0, l);
    }

    /**
     * Starts target when logged in, else LoginActivity with the target's class name; after login
     * LoginActivity starts this same intent (with the listener's extras) as target.
     */
    public static void startLoginForActivity(Context c, Class<? extends Activity> target, int flags,
            OnIntentPutListener l) {
        // The listener runs before the class is chosen, so its extras also reach LoginActivity
        // when a login is needed.
        Intent intent = new Intent();
        if (l != null)
            l.put(intent);
        if (AppContext.isLogin) {
            intent.setClass(c, target);
        } else {
            intent.setClass(c, LoginActivity.class);
            intent.putExtra("target_class", target.getName());
        }
        // The flags are added whether the target or LoginActivity starts; the two shorter
        // overloads pass 0.
        intent.addFlags(flags);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(c instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }
}
