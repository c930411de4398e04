/*
 * Runs the Start test through JUnitCore when launched as a plain program, prints each failure's
 * trace and exits with 0 on success or 1 on failure. The test starts the push server next to the
 * base class's API server and launches HomeActivity. It waits for the banner dots, then prints the
 * visible texts and the banner's page and dot counts. Finally it clicks the second tab and prints
 * that tab's texts.
 */
package zj.health.patient;

import android.view.ViewGroup;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.loop.viewpager.AutoLoopViewPager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

import stub.push.PushServer;
import zj.health.patient.activitys.HomeActivity;

/**
 * The program's start (README): the API and push servers from stubs/, then the app under Robolectric, the
 * Application from the manifest and the launcher HomeActivity, with the device's media provider from stubs/
 * (registered by AppTestBase); prints what the home screen and the "my" tab show.
 */
public class Start extends AppTestBase {

    public static void main(String[] args) {
        // Running through JUnitCore applies the Robolectric runner and AppTestBase's per-test
        // setup, which calling start() directly would skip.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        PushServer push = new PushServer(18090).start();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ViewGroup dots = home.findViewById(R.id.dots);
            // More than one dot appears only after the banner list has come back from the API
            // server.
            waitUntil(() -> dots.getChildCount() > 1);
            System.out.println("== Home screen ==");
            for (String text : texts(home)) {
                System.out.println(text);
            }
            AutoLoopViewPager pager = home.findViewById(R.id.pager);
            System.out.println("[banner: " + pager.getReallyAdapter().getCount() + " pages, "
                    + dots.getChildCount() + " dots]");
            home.findViewById(R.id.layout_btn_2).performClick();
            // The tab's rows exist only after the click has been handled, so the wait ends when
            // user_report can be found.
            waitUntil(() -> home.findViewById(R.id.user_report) != null);
            System.out.println("== My tab ==");
            for (String text : texts(home)) {
                System.out.println(text);
            }
        } finally {
            // The push server is stopped even when a wait fails, so its port is freed.
            push.stop();
        }
    }
}
