/*
 * Sends real requests through AppHttpRequest to the in-process API server and records, in order,
 * which RequestCallBackAdapter callbacks run and on which thread. A known API name must give
 * parse, then result with a non-empty list, then finishRequest with 200, with parse and result
 * both on the main thread. An unknown name must skip parse and result, pass code 1 to
 * finishRequest, show a toast and start no activity.
 */
package com.pelvofen.httpclient;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.AppTestBase;
import zj.health.patient.RequestCallBackAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One request through AppHttpRequest, HttpClient and the API server, and a server error reaching RequestFail. */
public class AppHttpRequestTest extends AppTestBase {

    @Test
    public void parseAndResultRunOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Callbacks append here. The request finishes on a background thread and its callbacks are
        // posted back, so the test waits on this list's size instead of reading it right away.
        List<String> seen = new ArrayList<>();
        RequestCallBackAdapter<JSONArray> callback = new RequestCallBackAdapter<JSONArray>(activity, activity) {
            @Override
            public JSONArray parse(JSONObject obj) {
                // Comparing loopers shows whether parse runs on the main thread; the expected
                // "main=true" means the response is parsed only after it is handed back there.
                seen.add("parse main=" + (Looper.myLooper() == Looper.getMainLooper()));
                return obj.optJSONArray("list");
            }

            @Override
            public void result(JSONArray list) {
                seen.add("result main=" + (Looper.myLooper() == Looper.getMainLooper()) + " rows=" + list.length());
            }

            @Override
            public void finishRequest(Message msg) {
                seen.add("finish " + msg.what);
            }
        };
        AppHttpRequest<JSONArray> request = new AppHttpRequest<>(activity, callback);
        request.setApiName("api.qjwb.carousel.picture.list.ext");
        request.add("client_type", 1);
        request.request();
        // waitUntil idles the main looper between checks, which runs the posted callbacks; three
        // entries means all three have run.
        waitUntil(() -> seen.size() == 3);
        assertEquals("parse main=true", seen.get(0));
        assertTrue(seen.get(1), seen.get(1).startsWith("result main=true rows="));
        // A row count of zero would still pass the prefix check, so this separately requires the
        // server's list to be non-empty.
        assertTrue(seen.get(1), !seen.get(1).endsWith("rows=0"));
        assertEquals("finish 200", seen.get(2));
    }

    @Test
    public void serverErrorReachesRequestFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        RequestCallBackAdapter<Object> callback = new RequestCallBackAdapter<Object>(activity, activity) {
            @Override
            public Object parse(JSONObject obj) {
                throw new AssertionError("a failed request is not parsed");
            }

            @Override
            public void result(Object o) {
                throw new AssertionError("a failed request has no result");
            }

            @Override
            public void finishRequest(Message msg) {
                codes.add(msg.what);
            }
        };
        AppHttpRequest<Object> request = new AppHttpRequest<>(activity, callback);
        // The server does not know this name and answers with an error, so parse and result must
        // never run.
        request.setApiName("api.no.such.name");
        request.request();
        waitUntil(() -> !codes.isEmpty());
        // AppContext's RequestFail shows the server's text for a gateway error other than an expired session.
        assertEquals(Integer.valueOf(1), codes.get(0));
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The failure shows only a toast and opens no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
