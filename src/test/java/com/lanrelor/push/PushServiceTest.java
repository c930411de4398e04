/*
 * Runs PushService under Robolectric against a PushServer on local port 18090, shared by all tests
 * and reset before each one. The app's own start request is taken from the shadow application's
 * started-service queue and run by a ServiceController. Each later action the app sends is picked
 * up by nextServiceStart and fed to the same controller with a growing start id. Tests then check
 * registrations and keep-alives on the server side, and the keep-alive alarm through the
 * AlarmManager shadow.
 */
package com.lanrelor.push;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.lanrelor.push.service.PushService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stub.push.PushServer;
import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push service the app starts: connection, registration, keep-alive alarm, network change and shutdown. */
public class PushServiceTest extends AppTestBase {

    private static PushServer push;
    private ServiceController<PushService> service;
    private Application app;

    @Before
    public void startPushServer() throws Exception {
        // Started on first use, and reset so that earlier tests' registrations do not count.
        if (push == null) {
            push = new PushServer(18090).start();
        }
        push.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopService() {
        // Destroys the service each test built, so its connection and alarm do not carry into the
        // next test.
        if (service != null) {
            service.destroy();
        }
    }

    @AfterClass
    public static void stopPushServer() {
        if (push != null) {
            push.stop();
            push = null;
        }
    }

    /** Runs the service with the start the app recorded and waits until the device is registered. */
    private String startAppsService() throws Exception {
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());
        // The app's own start carries no action extra.
        assertNull(start.getStringExtra(PushConstants.ACTION));
        service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        // The device id comes from PushInit, and registration is awaited for up to 5000 ms.
        String device = PushInit.getRealDriver(app);
        assertTrue(push.awaitRegistration(device, 5000));
        return device;
    }

    private Intent nextServiceStart(String action) {
        // Idling the main looper lets broadcasts and alarms queue their service start before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals(action, next.getStringExtra(PushConstants.ACTION));
        return next;
    }

    @Test
    public void startConnectsRegistersAndKeepsAlive() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences(PushConstants.PUSH_CONFIG, 0);
        assertEquals("127.0.0.1", prefs.getString(PushConstants.URL, null));
        assertEquals(18090, prefs.getInt(PushConstants.PORT, 0));
        String driver = prefs.getString(PushConstants.PUSH_DRIVER_ID, null);
        String device = startAppsService();
        // The registered device is the driver id from prefs with "myg_" in front.
        assertEquals("myg_" + driver, device);
        JSONObject reg = push.registration(device);
        assertEquals("myg", reg.getString("id"));
        // The key is the Base64, without line breaks, of "myg" followed by the device id in UTF-8.
        assertEquals(Base64.encodeToString(("myg" + device).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                reg.getString("key"));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm is due RECEIVER_TIMES ms after the current elapsed time.
        assertEquals(SystemClock.elapsedRealtime() + PushConstants.RECEIVER_TIMES, alarm.getTriggerAtMs());
        ShadowSystemClock.advanceBy(Duration.ofMillis(PushConstants.RECEIVER_TIMES));
        Thread.sleep(5100);
        alarms.fireAlarm(alarm);
        service.withIntent(nextServiceStart(PushConstants.KEEP_ACTION)).startCommand(0, 2);
        waitUntil(() -> push.keepAlives(device) == 1);
        // The keep-alive adds no second registration, and one alarm stays scheduled afterwards,
        // not two.
        assertEquals(1, push.registrationCount(device));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void networkChangeReconnectsAndStopShutsDown() throws Exception {
        String device = startAppsService();
        // The connectivity broadcast leads the app to send CONNECTIVITY_CHANGE to the service.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        service.withIntent(nextServiceStart(PushConstants.CONNECTIVITY_CHANGE)).startCommand(0, 2);
        // Reconnecting registers again, bringing the count to 2, while the server still lists only
        // this one device.
        waitUntil(() -> push.registrationCount(device) == 2 && push.registeredDevices().size() == 1);

        PushInit.stopPush(app);
        // After SHUTDOWN_PUSH the service must stop itself, the server must drop the device, no
        // alarm may remain, and PushInit must no longer report it running.
        service.withIntent(nextServiceStart(PushConstants.SHUTDOWN_PUSH)).startCommand(0, 3);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        waitUntil(() -> push.registeredDevices().isEmpty());
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
        assertFalse(PushInit.isRunning(app));
    }
}
