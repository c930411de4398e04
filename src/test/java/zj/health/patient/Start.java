package zj.health.patient;

import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

import stub.push.PushServer;
import zj.health.patient.activitys.HomeActivity;

/**
 * The program's start (README): the API and push servers from stubs/, then the app under Robolectric, the
 * Application from the manifest and the launcher HomeActivity; prints what the home screen and the "my" tab show.
 */
public class Start extends AppTestBase {

    public static void main(String[] args) {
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
            waitUntil(() -> true);
            System.out.println("== Home screen ==");
            for (String text : texts(home)) {
                System.out.println(text);
            }
            View myTab = home.findViewById(com.lanrelor.zj.myg.patient.R.id.layout_btn_2);
            myTab.performClick();
            waitUntil(() -> true);
            System.out.println("== My tab ==");
            for (String text : texts(home)) {
                System.out.println(text);
            }
        } finally {
            push.stop();
        }
    }
}
