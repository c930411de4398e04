/*
 * Follows messages from the push server into the app under Robolectric. One PushServer on port
 * 18090 is shared by every test: it is started on first use, reset before each test and stopped
 * after the class. connect runs PushService from the start intent the app recorded and waits for
 * the device to register, and receive skips the server by broadcasting a message to the app's
 * receiver directly. Tests read posted notifications from the shadow NotificationManager under
 * keys made of msg_type followed by target_id ("03" and 12 give "0312"), then fire their intents
 * or inspect what those intents hold.
 */
package zj.health.patient.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;

import com.lanrelor.basichosptial.user.UserAirQuestionHistoryActivity;
import com.lanrelor.push.PushConstants;
import com.lanrelor.push.PushInit;
import com.lanrelor.push.service.PushService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import stub.push.PushServer;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages from the push server reaching the app: notifications, their tap, and the open conversation. */
public class PushNotificationTest extends AppTestBase {

    /**
     * Static because JUnit makes a new instance for each test and the server has to outlive them
     * all.
     */
    private static PushServer push;
    /**
     * Set only by connect, so it stays null in tests that never connect, and stopService then does
     * nothing.
     */
    private ServiceController<PushService> service;
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void startPushServer() throws Exception {
        if (push == null) {
            push = new PushServer(18090).start();
        }
        push.reset();
        app = RuntimeEnvironment.getApplication();
        // Every test reads its notifications from this shadow of the application's
        // NotificationManager.
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @AfterClass
    public static void stopPushServer() {
        if (push != null) {
            push.stop();
            // Clearing the field lets a later start in the same JVM create a new server rather
            // than reuse a stopped one.
            push = null;
        }
    }

    /** Runs the push service the app's start recorded and returns the device once the server has it. */
    private String connect() throws Exception {
        // Takes the service intent the app recorded at start, then runs onCreate and
        // onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(PushService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        String device = PushInit.getRealDriver(app);
        // The test fails unless the server reports this device as registered within the given
        // wait.
        assertTrue(push.awaitRegistration(device, 5000));
        return device;
    }

    /** Delivers a message to the app's receiver as the push service broadcasts it. */
    private void receive(String json) {
        // setPackage limits the broadcast to this app's receivers, and the category also has to
        // match the app's filter.
        Intent intent = new Intent(PushConstants.PUSH_MESAGE_RECVIER).setPackage(app.getPackageName());
        intent.addCategory(app.getPackageName());
        app.sendBroadcast(intent.putExtra(PushConstants.PUSH_MESSAGE, json));
        waitUntil(() -> true);
    }

    @Test
    public void pushedMessagePostsNotificationThatOpensTheApp() throws Exception {
        String device = connect();
        assertEquals(1, push.send(device, "{\"target_id\":0,\"type\":1,\"alert\":\"您的预约已确认\",\"msg_type\":\"03\",\"tmp4\":\"3\",\"sound\":\"default\"}"));
        waitUntil(() -> notifications.size() == 1);
        // Key "030" is msg_type "03" plus target_id 0.
        Notification n = notifications.getNotification(NotificationHelper.getNofiticationID("030"));
        assertEquals("您的预约已确认", shadowOf(n).getContentText().toString());
        assertEquals("新消息", shadowOf(n).getContentTitle().toString());
        // sound "default" gives both the default sound and the default vibration.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
        n.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        // The message's type 1 comes through as the type extra of the HomeActivity intent.
        assertEquals(1, open.getIntExtra("type", 0));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        assertTrue(texts(home).contains(home.getString(com.lanrelor.zj.myg.patient.R.string.home_item_1_text_myg)));
    }

    @Test
    public void replyForOpenConversationReloadsItInPlace() throws Exception {
        // Logging in first lets the history screen load the user's questions.
        login();
        String device = connect();
        UserAirQuestionHistoryActivity history = Robolectric.buildActivity(UserAirQuestionHistoryActivity.class).setup().get();
        ListView list = history.findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getItemAtPosition(0) != null);
        shadowOf(list).performItemClick(0);
        NewsInstantMessagingTalkActivity talk = Robolectric.buildActivity(NewsInstantMessagingTalkActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(talk).contains("建议少食多餐，可先服用健胃消食片，一周不缓解再来门诊。"));
        // The reply is stored through the test api before the push, so the conversation can find
        // it when it reloads.
        api.doctorReply(9001, "检查结果正常，注意饮食。", null);
        // A type 8 message for the open conversation's target 9001.
        push.send(device, "{\"target_id\":9001,\"type\":8,\"alert\":\"医生回复了您\",\"msg_type\":\"03\",\"tmp4\":\"5\",\"sound\":\"default\"}");
        waitUntil(() -> texts(talk).contains("检查结果正常，注意饮食。"));
        // While that conversation is open the reply reloads it in place and posts no notification.
        assertEquals(0, notifications.size());
        // The earlier question is still shown, so the reload keeps the whole conversation rather
        // than only the new reply.
        assertTrue(texts(talk).contains("饭后胃胀一周，需要吃药吗？"));
    }

    @Test
    public void onlyHandledKindsWithTextMakeNotifications() {
        // msg_type "02", kind "4", a blank alert and text that is not JSON each produce no
        // notification, as the count of 0 below shows.
        receive("{\"target_id\":7,\"alert\":\"x\",\"msg_type\":\"02\",\"tmp4\":\"3\"}");
        receive("{\"target_id\":7,\"alert\":\"x\",\"msg_type\":\"03\",\"tmp4\":\"4\"}");
        receive("{\"target_id\":7,\"alert\":\"  \",\"msg_type\":\"03\",\"tmp4\":\"5\"}");
        receive("not json");
        assertEquals(0, notifications.size());
        // Both kind-5 messages for target 7 share key "037", so the second replaces the first,
        // which is why only two notifications remain.
        receive("{\"target_id\":7,\"alert\":\"医生回复了您\",\"msg_type\":\"03\",\"tmp4\":\"5\",\"sound\":\"\"}");
        receive("{\"target_id\":7,\"alert\":\"医生又回复了您\",\"msg_type\":\"03\",\"tmp4\":\"5\"}");
        receive("{\"target_id\":12,\"alert\":\"新的健康资讯\",\"msg_type\":\"03\",\"tmp4\":\"13\",\"sound\":\"default\"}");
        assertEquals(2, notifications.size());
        Notification reply = notifications.getNotification(NotificationHelper.getNofiticationID("037"));
        assertEquals("医生又回复了您", shadowOf(reply).getContentText().toString());
        // Neither an empty sound nor a missing one turns on the default sound or vibration.
        assertEquals(0, reply.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
        Notification article = notifications.getNotification(NotificationHelper.getNofiticationID("0312"));
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, article.defaults);
        Intent open = shadowOf(article.contentIntent).getSavedIntent();
        // The kind-13 message opens with type 6 and its target_id 12 as a long extra named target.
        assertEquals(6, open.getIntExtra("type", 0));
        assertEquals(12L, open.getLongExtra("target", 0));
        // Nothing is posted under the key that the first test's message used.
        assertNull(notifications.getNotification(NotificationHelper.getNofiticationID("030")));
    }
}
