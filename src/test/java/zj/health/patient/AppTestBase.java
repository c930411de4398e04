/*
 * Gives every Robolectric test a fresh app state before it runs. The API server is started once,
 * shared by the tests of a class and reset to its seed for each test. AppContext is logged out,
 * the AppConfig singleton and the bus's subscriber map are cleared, the media provider is
 * registered, and AsyncTask work is routed through an executor that counts tasks in flight. The
 * helpers build on this: waitUntil polls while idling the main looper, settle waits for the
 * counter to reach zero, login drives the login screen, texts gathers visible text, and field
 * reads private fields.
 */
package zj.health.patient;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stub.api.ApiServer;
import stub.media.MediaProvider;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the API server from stubs/ runs in-process on the port of the raw config, back at its
 * seed for every test; helpers wait for the real background requests and run the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so it outlives each test instance. It is created by the first test of a class and
     * stopped in stopServer after the class.
     */
    protected static ApiServer api;

    /** The app's background tasks from their submission to their end (see settle()). */
    private static final AtomicInteger running = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // The port is fixed at 18080, so the server is started only once; reset then puts its data
        // back for every test.
        if (api == null) {
            api = new ApiServer(18080).start();
        }
        api.reset();
        AppContext.isLogin = false;
        AppContext.session = null;
        // The process keeps the AppConfig singleton and the bus's subscribers of earlier tests' apps.
        java.lang.reflect.Field config = AppConfig.class.getDeclaredField("appConfig");
        // Writing null to the static appConfig field means no configuration built during an
        // earlier test stays reachable through it.
        config.setAccessible(true);
        config.set(null, null);
        ((java.util.Map<?, ?>) field(BusProvider.getInstance(), "handlersByType")).clear();
        // The host's part: the device's media provider, which the camera's file output is handed to (stubs/stub/media).
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Each AsyncTask still runs on the pool, counted from its submission: the pool itself shows neither an active
        // task nor a queued one while it hands a task to an idle thread.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // The count rises on the submitting thread before the pool gets the task, so settle
            // cannot see zero in the gap before a thread picks it up.
            running.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
    }

    /** Logs in through the login screen as a user would, and waits until the app holds the session. */
    public static void login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name)).setText(phone);
        ((EditText) activity.findViewById(R.id.user_pass)).setText(password);
        activity.findViewById(R.id.submit).performClick();
        // The click only starts a background request; waitUntil runs the main looper so the
        // response is handled and isLogin is set.
        waitUntil(() -> AppContext.isLogin);
    }

    /** Logs in as the seed's first user, 13800000001. */
    public static void login() {
        login("13800000001", "abc123");
    }

    @AfterClass
    public static void stopServer() {
        if (api != null) {
            api.stop();
            api = null;
        }
    }

    /** Runs the main looper until the condition holds, letting background requests finish (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // The 10000 ms deadline is checked only after the condition, so a condition that already
        // holds returns even when the deadline has passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the work that finished background tasks posted, so the condition sees their
            // results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                // The 20 ms pause gives background threads time to progress between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A private field of a stand-in, read to see what the app did to it (stand-ins hold no test-only members). */
    public static Object field(Object target, String name) {
        // getDeclaredField sees only fields declared by that exact class, so the search climbs
        // from the runtime class toward Object. For example, a field declared in the direct
        // superclass is found on the second pass.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(name);
    }

    /** Waits until every request of the app has finished and the main looper has run what they posted. */
    public static void settle() {
        // Zero means every counted task has returned from run. The idle after it runs whatever the
        // last task posted after waitUntil's own final idle.
        waitUntil(() -> running.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the activity shows on visible views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Starting from the decor view includes the title bar as well as the content.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree, even when its children
        // are marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Subclasses of TextView such as Button and EditText count too. Empty or null text is
            // left out.
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
