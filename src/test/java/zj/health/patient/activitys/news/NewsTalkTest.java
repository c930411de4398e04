/*
 * Tests for the consultation conversation screen, run on a tall screen so more rows are laid out
 * at once. Consultations come from AirDeptFlowTest.askDoctor or from replies added directly to the
 * fake server. Each result is checked twice: in the list adapter through rows and last, and in
 * what the server stored through lastStored. The screen loads the newest page first and fetches
 * older messages when scrolled to the top. It sends text, pictures and voice, opens pictures in
 * ImagesActivity, hides the input for closed consultations, and registers itself as the message
 * target only while resumed.
 */
package zj.health.patient.activitys.news;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrelor.basichosptial.model.QuestionMessagingModel;
import com.lanrelor.zj.myg.patient.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zj.health.patient.AppConfig;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.ImagesActivity;
import zj.health.patient.activitys.air.dept.AirDeptFlowTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consultation conversation: history pages, text, picture and voice messages, pictures, closed consultations. */
@Config(qualifiers = "h1600dp")
public class NewsTalkTest extends AppTestBase {

    /**
     * External storage is marked mounted and /sdcard is created before each test, because the
     * picture and voice steps write files.
     */
    @Before
    public void mountSdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File("/sdcard").mkdirs();
    }

    /**
     * The adapter may hold items other than messages. Only QuestionMessagingModel items are kept,
     * so indices count messages alone.
     */
    static List<QuestionMessagingModel> rows(ListView list) {
        List<QuestionMessagingModel> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof QuestionMessagingModel) {
                out.add((QuestionMessagingModel) item);
            }
        }
        return out;
    }

    static QuestionMessagingModel last(ListView list) {
        List<QuestionMessagingModel> all = rows(list);
        return all.get(all.size() - 1);
    }

    /**
     * This searches the server's consultations for the logged-in phone and returns the last
     * message of the matching one. It fails with an AssertionError when no consultation has that
     * id.
     */
    static JSONObject lastStored(long questionId) throws Exception {
        for (JSONObject q : api.consultations("13800000001")) {
            if (q.getLong("question_id") == questionId) {
                JSONArray m = q.getJSONArray("messages");
                return m.getJSONObject(m.length() - 1);
            }
        }
        throw new AssertionError("no consultation " + questionId);
    }

    /**
     * The first loop selects the last row holding the picture. Idling lets the list lay that row
     * out, so it is among the children. Doctor and patient image views are both searched, and a
     * view matches by its tag. The method fails if no visible view carries the URL.
     */
    static View pictureOf(ListView list, String url) {
        List<QuestionMessagingModel> all = rows(list);
        for (int i = 0; i < all.size(); i++) {
            if (url.equals(all.get(i).pic)) {
                list.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.online_answer_image, R.id.online_ask_image}) {
                View img = list.getChildAt(i).findViewById(id);
                if (img != null && img.getVisibility() == View.VISIBLE && url.equals(img.getTag())) {
                    return img;
                }
            }
        }
        throw new AssertionError("no picture " + url);
    }

    @Test
    public void pagesSendsTextPictureAndVoice() throws Exception {
        login();
        Intent intent = AirDeptFlowTest.askDoctor();
        long qid = intent.getLongExtra("question_id", 0);
        // Twenty-five replies go in before the screen opens. The first page holds 20 messages,
        // replies 6 to 25. Selecting row 0 loads the older page, which brings the count to 25 with
        // reply 1 first.
        for (int i = 1; i <= 25; i++) {
            api.doctorReply(qid, "回复" + i, null);
        }
        NewsInstantMessagingTalkActivity talk = Robolectric.buildActivity(NewsInstantMessagingTalkActivity.class, intent).setup().get();
        ListView list = talk.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && rows(list).size() == 20);
        assertEquals("回复6", rows(list).get(0).content);
        assertEquals("回复25", last(list).content);

        // scrolled to the top: the older page comes in above
        list.setSelection(0);
        waitUntil(() -> rows(list).size() == 25);
        assertEquals("回复1", rows(list).get(0).content);
        assertEquals("回复25", last(list).content);

        EditText input = talk.findViewById(R.id.talk_edit);
        input.setText("谢谢医生");
        talk.findViewById(R.id.talk_send).performClick();
        waitUntil(() -> "谢谢医生".equals(last(list).content));
        // Sending clears the input, and the server stores a text message with msg_type 1.
        assertEquals("", input.getText().toString());
        assertEquals("1", lastStored(qid).getString("msg_type"));

        talk.findViewById(R.id.add_tool).performClick();
        // addPhoto fills send_picture and shows its preview. Send then completes when the last
        // row's status becomes 1, its pic equals the stored .jpg URL, and the preview is hidden
        // again.
        AirDeptFlowTest.addPhoto(talk, R.id.send_picture);
        assertEquals(View.VISIBLE, talk.findViewById(R.id.send_picture_layout).getVisibility());
        talk.findViewById(R.id.talk_send).performClick();
        waitUntil(() -> "1".equals(last(list).status));
        String pic = lastStored(qid).getString("pic");
        assertTrue(pic, pic.endsWith(".jpg") && pic.equals(last(list).pic));
        assertEquals(View.GONE, talk.findViewById(R.id.send_picture_layout).getVisibility());

        // hold to talk: the microphone (here the test) fills the file AudioRecordUtils records into
        talk.findViewById(R.id.add_video).performClick();
        View talkButton = talk.findViewById(R.id.talk_button);
        assertEquals(View.VISIBLE, talkButton.getVisibility());
        long down = SystemClock.uptimeMillis();
        // The press starts recording and shows layout_media. The test then writes an AMR header
        // into the file name the screen chose, read by reflection, since no real microphone fills
        // it.
        talkButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, talk.findViewById(R.id.layout_media).getVisibility());
        File amr = new File(AppConfig.RECODE_DIR + File.separator, (String) ReflectionHelpers.getField(talk, "fileName"));
        try (FileOutputStream out = new FileOutputStream(amr)) {
            out.write("#!AMR\n".getBytes());
        }
        // Both the looper clock and real time are moved on before the release, so the hold lasts
        // over a second on either clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(1100);
        talkButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // The voice row is known by content 3. The server stores the message as msg_type 3 with an
        // .amr file.
        waitUntil(() -> "3".equals(last(list).content));
        JSONObject voice = lastStored(qid);
        assertEquals("3", voice.getString("msg_type"));
        assertTrue(voice.getString("voice").endsWith(".amr"));

        // Tapping the sent picture opens ImagesActivity with only that URL, at position 0.
        pictureOf(list, pic).performClick();
        Intent images = shadowOf(talk).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertArrayEquals(new String[]{pic}, images.getStringArrayExtra("urls"));
        assertEquals(0, images.getIntExtra("position", -1));
    }

    /**
     * Returns the first history row, or -1 when the list is absent or has none, so it can be
     * polled before the list exists.
     */
    static int historyRow(ListView list) {
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof zj.health.patient.model.ListItemHistoryAirQuestionModel) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void closedConsultationFromHistoryIsReadOnly() {
        login();
        zj.health.patient.activitys.HomeActivity home = Robolectric.buildActivity(zj.health.patient.activitys.HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_btn_2).performClick();
        waitUntil(() -> home.findViewById(R.id.user_air_depart) != null);
        home.findViewById(R.id.user_air_depart).performClick();
        com.lanrelor.basichosptial.user.UserAirQuestionHistoryActivity history = Robolectric.buildActivity(
                com.lanrelor.basichosptial.user.UserAirQuestionHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitUntil(() -> historyRow(history.findViewById(android.R.id.list)) >= 0);
        ListView historyList = history.findViewById(android.R.id.list);
        int row = historyRow(historyList);
        shadowOf(historyList).performItemClick(row);
        org.robolectric.android.controller.ActivityController<NewsInstantMessagingTalkActivity> screen = Robolectric.buildActivity(
                NewsInstantMessagingTalkActivity.class, shadowOf(history).getNextStartedActivity()).setup();
        NewsInstantMessagingTalkActivity talk = screen.get();
        // while shown, the screen is the one a push for this consultation reloads
        assertEquals(talk, zj.health.patient.AppContext.appContext().getMessageLife());
        ListView list = talk.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null);
        // For a closed consultation the send bar is gone. The last row is the closing marker,
        // whose create_time holds the closing text.
        assertEquals(View.GONE, talk.findViewById(R.id.layout_send).getVisibility());
        List<String> shown = texts(talk);
        assertTrue(shown.toString(), shown.containsAll(List.of(talk.getString(R.string.air_dept_talk_header_title, "王建国"),
                "饭后胃胀一周，需要吃药吗？", talk.getString(R.string.air_dept_talk_close))));
        assertEquals(talk.getString(R.string.air_dept_talk_close), last(list).create_time);
        screen.pause();
        assertEquals(null, zj.health.patient.AppContext.appContext().getMessageLife());
    }

    @Test
    public void doctorPicturesExpandIntoRowsOfTheirViewType() {
        login();
        String pic = "http://127.0.0.1:18080/img/doctor_1.png";
        // The reply is added to consultation 9001, which the fake server already holds, and the
        // screen is opened for it directly.
        api.doctorReply(9001, "请看这张图", pic);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewsInstantMessagingTalkActivity.class)
                .putExtra("question_id", 9001L).putExtra("question_title", "咨询").putExtra("send_enable", 1);
        NewsInstantMessagingTalkActivity talk = Robolectric.buildActivity(NewsInstantMessagingTalkActivity.class, intent).setup().get();
        ListView list = talk.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null);
        List<QuestionMessagingModel> rows = rows(list);
        List<String> contents = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            contents.add(rows.get(i).content);
            types.add(list.getAdapter().getItemViewType(i));
        }
        // patient text, doctor text, doctor text + picture split into two rows, closing marker
        assertEquals(List.of("饭后胃胀一周，需要吃药吗？", "建议少食多餐，可先服用健胃消食片，一周不缓解再来门诊。", "请看这张图", "", ""), contents);
        // A doctor message with a picture becomes two rows of view type 2: the text row with
        // doc_pic_status 0, then the picture row with an empty content. Patient text and the
        // closing marker are type 0, and plain doctor text is type 3.
        assertEquals(List.of(0, 3, 2, 2, 0), types);
        assertEquals("0", rows.get(2).doc_pic_status);
        assertEquals(pic, rows.get(3).pic);

        pictureOf(list, pic).performClick();
        Intent images = shadowOf(talk).getNextStartedActivity();
        // The position extra indexes into urls and must point at the tapped picture.
        assertEquals(pic, images.getStringArrayExtra("urls")[images.getIntExtra("position", -1)]);
    }
}
