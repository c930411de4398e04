/*
 * Drives the online consultation flow under Robolectric. Home action 1 opens the doctor list, a
 * row opens the detail, the grab button opens the result screen, that opens the question form, and
 * submitting the form opens the conversation. Each step takes the intent the previous screen
 * started and builds the next activity from it with open, so starts must be consumed in the order
 * they happen. The static helpers grabSlot, askDoctor, fill and addPhoto let other tests reach the
 * form or the conversation directly. The stored consultation is checked through api at the end.
 */
package zj.health.patient.activitys.air.dept;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.camera.CropImageActivity;
import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;
import zj.health.patient.model.ListItemAirDeptModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online consultation from home action 1: doctors, detail, grab a slot, the question form and the conversation. */
@Config(qualifiers = "h1600dp")
public class AirDeptFlowTest extends AppTestBase {

    @Before
    public void mountSdCard() {
        // Marks external storage as mounted, so the form sees storage as available when it handles
        // photos.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the form's photo slots are the device's /sdcard/temp*.jpg files
        new File("/sdcard").mkdirs();
    }

    /**
     * Removes the next started intent from `from`, checks that it targets cls, and builds that
     * activity through create, start and resume. A second call on the same screen takes that
     * screen's following start.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Picks a picture from the gallery, runs the Crop stand-in and hands its result back (request 10). */
    public static void addPhoto(Activity screen, int pickButton) throws Exception {
        screen.findViewById(pickButton).performClick();
        // The pick button is expected to show a dialog; its local-photo entry is then clicked.
        shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(R.id.photo_local);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 800x400 JPEG is written so that the later crop has an image it can decode.
        File src = File.createTempFile("pick", ".jpg");
        try (FileOutputStream out = new FileOutputStream(src)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file URI is returned as the gallery result, which makes the screen start the crop
        // for a result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The crop screen runs synchronously during setup and must already have set RESULT_OK. Its
        // result intent is then passed back to the screen.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // Drains every queued plain start, so that a later open or peek sees only what the screen
        // starts next.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the picker and crop starts are handled above
        }
    }

    /**
     * Scans every position, including header rows, which are skipped because they are not
     * ListItemAirDeptModel. Returns the first row with that schedule_id, or fails the test if none
     * has it.
     */
    static int rowOf(StickyListHeadersListView list, long scheduleId) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ListItemAirDeptModel && ((ListItemAirDeptModel) item).schedule_id == scheduleId) {
                return i;
            }
        }
        throw new AssertionError("no row " + scheduleId);
    }

    /**
     * Overwrites all four fields. An empty string clears a field, which callers use to leave it
     * blank.
     */
    static void fill(AirDeptQuestionSubmitActivity form, String question, String name, String age, String phone) {
        ((EditText) form.findViewById(R.id.question_content)).setText(question);
        ((EditText) form.findViewById(R.id.question_name)).setText(name);
        ((EditText) form.findViewById(R.id.question_age)).setText(age);
        ((EditText) form.findViewById(R.id.question_phone)).setText(phone);
    }

    /** Grabs a slot of doctor 王建国 (schedule 501) and opens the question form, as the detail screen does. */
    public static AirDeptQuestionSubmitActivity grabSlot() {
        // Builds the detail screen directly from the extras a list row would send, skipping the
        // home screen and the list.
        Intent intent = new Intent().putExtra("schedule_id", 501L).putExtra("doctor_name", "王建国");
        AirDeptDetailActivity detail = Robolectric.buildActivity(AirDeptDetailActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AirDeptDetailActivity.class)).setup().get();
        Button rob = detail.findViewById(R.id.doctor_detail_rob);
        // The grab button is clicked only once the screen enables it. The not-yet-open case below
        // shows that it stays disabled while a countdown is shown.
        waitUntil(rob::isEnabled);
        rob.performClick();
        // peek leaves the start queued, so open can still take it.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        AirDeptRobResultActivity result = open(detail, AirDeptRobResultActivity.class);
        result.findViewById(R.id.submit).performClick();
        return open(result, AirDeptQuestionSubmitActivity.class);
    }

    /** Asks a question through the form; returns the intent of the conversation it opens. */
    public static Intent askDoctor() {
        // Fills the form with valid values, so submitting passes the phone and age checks and
        // starts the conversation.
        AirDeptQuestionSubmitActivity form = grabSlot();
        fill(form, "胃胀怎么办", "张三", "44", "13800000001");
        form.findViewById(R.id.submit).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The intent is returned unbuilt and already removed from the queue. The caller decides
        // whether to build the conversation screen.
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void grabsASlotAsksAndOpensTheConversation() throws Exception {
        // Logs in before the home screen is built.
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_1).performClick();
        AirDeptListActivity list = open(home, AirDeptListActivity.class);
        StickyListHeadersListView rows = list.findViewById(R.id.list_view);
        // The adapter is set only after the list has loaded, so the test waits for it.
        waitUntil(() -> rows.getAdapter() != null);
        List<String> shown = texts(list);
        // Passing the list as the message shows every text on screen if one of the doctors or the
        // header is missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("王建国", "陈明", "孙晓燕", "周敏", list.getString(R.string.air_dept_list_header))));
        // Item clicks go to the inner ListView, which is what rowOf's positions index.
        ListView inner = rows.getWrappedList();

        // 502 opens in an hour: button disabled, countdown shown
        shadowOf(inner).performItemClick(rowOf(rows, 502));
        AirDeptDetailActivity notOpen = open(list, AirDeptDetailActivity.class);
        TextView time = notOpen.findViewById(R.id.doctor_detail_time);
        // One hour minus the seconds already elapsed gives "00 : 59 : ss". The seconds are not
        // fixed, so only their two digits are matched.
        waitUntil(() -> time.getText().toString().matches("00 : 59 : \\d\\d"));
        assertFalse(notOpen.findViewById(R.id.doctor_detail_rob).isEnabled());
        assertEquals("陈明", ((TextView) notOpen.findViewById(R.id.doctor_detail_name)).getText().toString());

        // Schedule 501 is already open, so its detail shows the time range and an enabled button
        // instead of a countdown.
        shadowOf(inner).performItemClick(rowOf(rows, 501));
        AirDeptDetailActivity detail = open(list, AirDeptDetailActivity.class);
        Button rob = detail.findViewById(R.id.doctor_detail_rob);
        waitUntil(rob::isEnabled);
        assertEquals("09:00-11:00", ((TextView) detail.findViewById(R.id.doctor_detail_time)).getText().toString());
        rob.performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        AirDeptRobResultActivity result = open(detail, AirDeptRobResultActivity.class);
        result.findViewById(R.id.submit).performClick();
        AirDeptQuestionSubmitActivity form = open(result, AirDeptQuestionSubmitActivity.class);

        // Each addPhoto call adds one row to img_list, so the count is 1 here.
        addPhoto(form, R.id.question_photo_add);
        assertEquals(1, ((com.pelvofen.widget.LinearListView) form.findViewById(R.id.img_list)).getChildCount());
        fill(form, "胃胀怎么办", "张三", "44", "13800000001");
        form.findViewById(R.id.submit).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        NewsInstantMessagingTalkActivity talk = open(form, NewsInstantMessagingTalkActivity.class);
        waitUntil(() -> ((TextView) talk.findViewById(R.id.name)).getText().length() > 0);
        assertTrue(texts(talk).containsAll(List.of(talk.getString(R.string.air_dept_talk_header_title, "王建国"), "张三", "44")));

        // Status "2" here, against "1" in the failed-validation test, means the record moves on
        // only after a successful submit.
        JSONObject stored = api.consultations("13800000001").get(1);
        assertEquals("2", stored.getString("status"));
        assertEquals("胃胀怎么办", stored.getString("question"));
        assertEquals(1, stored.getJSONArray("pictures").length());
    }
}
