/*
 * Shared steps for the account tests, built on Robolectric shadows. next and open follow the
 * activity a screen started; type, click and text work on views by id; and viewTexts, rowOf and
 * tapRow find list rows by their visible text. post calls the test server's JSON API directly,
 * using the app's current session. Waits go through waitUntil from AppTestBase, since the app's
 * requests finish asynchronously.
 */
package com.lanrelor.basichosptial.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import zj.health.patient.AppContext;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Account tests: small steps shared by the screens. */
public abstract class UserTestBase extends AppTestBase {

    /** The next activity `from` started of the given class (others are skipped). */
    static Intent next(Activity from, Class<?> cls) {
        // Drains the started-activity queue in order, so activities of other classes started
        // before the match are consumed and lost.
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("not started: " + cls.getSimpleName());
        return null;
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Builds the started activity with the exact intent it was started with, so its extras
        // reach it.
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** The home screen on its "my" tab. */
    static HomeActivity myTab() {
        return myTabController().get();
    }

    static ActivityController<HomeActivity> myTabController() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // Clicking layout_btn_2 switches tabs, and the wait ends once the user_report view is in
        // the view tree.
        c.get().findViewById(R.id.layout_btn_2).performClick();
        waitUntil(() -> c.get().findViewById(R.id.user_report) != null);
        return c;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Texts of the visible text views inside a view. */
    static List<String> viewTexts(View v) {
        List<String> out = new ArrayList<>();
        // Only shown views count, so hidden labels never make a row match.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // Recurses depth-first, so the texts come out in layout order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(viewTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Waits until the list fragment of the screen shows a row with the text, and returns its position. */
    static int rowOf(Activity a, String shown) {
        ListView l = a.findViewById(android.R.id.list);
        waitUntil(() -> viewTexts(l).contains(shown));
        // Only laid-out children are searched. The adapter position is the first visible position
        // plus the child index; for example, child 2 with position 5 visible first gives 7.
        for (int i = 0; i < l.getChildCount(); i++) {
            if (viewTexts(l.getChildAt(i)).contains(shown)) {
                return l.getFirstVisiblePosition() + i;
            }
        }
        // Reached when the text was seen in the list as a whole but inside no single child.
        throw new AssertionError("no row " + shown);
    }

    /** Taps the row of the screen's list that shows the text. */
    static void tapRow(Activity a, String shown) {
        ListView l = a.findViewById(android.R.id.list);
        shadowOf(l).performItemClick(rowOf(a, shown));
    }

    /** Sets up server state as another client of the logged-in user would (not through this app's screens). */
    static JSONObject post(String apiName, JSONObject params) throws Exception {
        // Each request is wrapped as api_name, params and session_id; without a session an empty
        // id is sent.
        JSONObject body = new JSONObject().put("api_name", apiName).put("params", params)
                .put("session_id", AppContext.session == null ? "" : AppContext.session);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/api/exec.htm").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter reads the whole response as one token, and only its return_params
            // object is returned.
            return new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("return_params");
        }
    }

    /** Waits for a toast with the given text. */
    static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
