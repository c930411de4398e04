/*
 * Drives the account list screens end to end under Robolectric against the local test server that
 * the shared base classes talk to. Each test logs in, opens a screen from the "my" tab or the user
 * centre, taps a list row through tapRow, then checks both the next screen and the server state
 * read back through api. Screens started for a result are built by hand from the recorded intent,
 * and their result is fed back with receiveResult so the list screen can refresh. The tests rely
 * on server data for the account 13800000001, such as its letters, reports, questions and
 * bookings.
 */
package com.lanrelor.basichosptial.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.lanrelor.basichosptial.report.ReportJYDetailActivity;
import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.air.dept.AirDeptQuestionSubmitActivity;
import zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserListsTest extends UserTestBase {

    /** "my" tab shows one unread letter; opening it from the list shows the answer and clears the count. */
    @Test
    public void lettersShowUnreadCountAndOpeningMarksRead() {
        login();
        // The controller is kept, not just the activity, so the test can later pause and resume
        // this same home screen and watch the badge change.
        ActivityController<HomeActivity> c = myTabController();
        HomeActivity home = c.get();
        View count = home.findViewById(R.id.new_msg_red_text);
        // The count is filled in asynchronously, so the test waits for the badge to show before
        // reading its text.
        waitUntil(count::isShown);
        assertEquals("1", text(home, R.id.new_msg_red_text));
        click(home, R.id.header_right_small_img_btn);
        UserLetterActivity letters = open(home, UserLetterActivity.class);
        // Only waits for this other letter's row to load; the returned position is unused, and it
        // proves the list holds more than the tapped letter.
        rowOf(letters, "报告查询为什么查不到？");
        tapRow(letters, "预约挂号后如何取号？");
        UserLetterDetailActivity letter = open(letters, UserLetterDetailActivity.class);
        waitUntil(() -> texts(letter).contains("请在就诊当天凭身份证到自助机或挂号窗口取号。"));
        assertEquals("0", api.feedbacks().get(0).optString("is_read"));
        // Pausing and resuming the kept controller shows the home screen again; with no unread
        // letters left, the badge is expected to hide.
        c.pause().resume();
        waitUntil(() -> !count.isShown());
    }

    /** My reports → a saved report → its detail; deleting it empties the list. */
    @Test
    public void savedReportOpensDetailWhoseDeleteRefreshesList() {
        login();
        HomeActivity home = myTab();
        click(home, R.id.user_report);
        UserReportActivity reports = open(home, UserReportActivity.class);
        tapRow(reports, "血常规");
        // The report detail is started for a result, so it is taken from the result queue rather
        // than through open(). It is built by hand with the same intent so its result can later be
        // routed back.
        Intent detailIntent = shadowOf(reports).getNextStartedActivityForResult().intent;
        ReportJYDetailActivity detail = Robolectric.buildActivity(ReportJYDetailActivity.class, detailIntent).setup().get();
        // Waits for the submit button to become visible, since the detail screen fills in
        // asynchronously.
        waitUntil(() -> detail.findViewById(R.id.submit).isShown());
        click(detail, R.id.submit);
        // Finishing the detail marks the end of the delete, so the server list is checked only
        // after it.
        waitUntil(detail::isFinishing);
        assertTrue(api.savedReports("13800000001").isEmpty());
        // Separately built activities do not pass results to each other, so the detail's result
        // code is handed to the reports screen by hand to make it reload.
        shadowOf(reports).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // An empty list here means no visible text at all inside the list view.
        waitUntil(() -> viewTexts(reports.findViewById(android.R.id.list)).isEmpty());
    }

    /** Consultation history: an unsent question reopens the form, a closed one the conversation, both titled with the doctor. */
    @Test
    public void consultationRowsOpenFormOrConversationByStatus() throws Exception {
        login();
        // Creates an unsent question directly on the server for schedule 501 and keeps its id, so
        // the test can check that the form opens for that question.
        long open = post("api.qjwb.kzzs.question.rob", new JSONObject().put("schedule_id", 501)).getLong("question_id");
        HomeActivity home = myTab();
        click(home, R.id.user_air_depart);
        UserAirQuestionHistoryActivity history = open(home, UserAirQuestionHistoryActivity.class);
        // Rows are picked by the status label the screen shows, read from the app's strings.
        tapRow(history, history.getString(R.string.user_air_question_status_1));
        // next() skips any other started activities and fails the test if the form was never
        // started.
        Intent form = next(history, AirDeptQuestionSubmitActivity.class);
        assertEquals(open, form.getLongExtra("question_id", 0));
        AirDeptQuestionSubmitActivity ask = Robolectric.buildActivity(AirDeptQuestionSubmitActivity.class, form).setup().get();
        type(ask, R.id.question_name, "张三");
        type(ask, R.id.question_age, "44");
        type(ask, R.id.question_phone, "13800000001");
        click(ask, R.id.submit);
        // Submitting the form then starts the conversation, so the test waits for that start
        // rather than for the form to finish.
        waitUntil(() -> shadowOf(ask).peekNextStartedActivity() != null);
        // The expected title is the formatted header string with the doctor's name, compared on
        // both the form path and the history path.
        String title = history.getString(R.string.air_dept_talk_header_title, "王建国");
        assertEquals(title, next(ask, NewsInstantMessagingTalkActivity.class).getStringExtra("question_title"));
        tapRow(history, history.getString(R.string.user_air_question_status_3));
        Intent talk = next(history, NewsInstantMessagingTalkActivity.class);
        // The closed question's id 9001 and its send_enable value come from server data, not from
        // the question created above.
        assertEquals(9001, talk.getLongExtra("question_id", 0));
        assertEquals(1, talk.getIntExtra("send_enable", -1));
        assertEquals(title, talk.getStringExtra("question_title"));
    }

    /** User centre → booking history → a booking's detail → cancel; the server frees it and it can't be cancelled again. */
    @Test
    public void bookingHistoryDetailAndCancel() throws Exception {
        login();
        // Requests an SMS code first, because the booking submit below sends the last code the
        // server issued for this phone as "valid".
        post("api.qjwb.user.regist.valid.2", new JSONObject().put("phone", "13800000001"));
        // The booking is made through the API as another client would; the key schedult_id is sent
        // as it stands.
        post("api.qjwb.register.submit", new JSONObject().put("schedult_id", "S1001").put("name", "张三")
                .put("idcard", "330106199001011234").put("phone", "13800000001").put("queue_no", "1")
                .put("valid", api.lastSmsCode("13800000001")));
        JSONObject booking = api.bookings("13800000001").get(0);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre, R.id.user_book_history);
        UserRegisterHistoryActivity history = open(centre, UserRegisterHistoryActivity.class);
        // The history row is matched by admit date and admit range joined by one space, exactly as
        // read back from the server booking.
        tapRow(history, booking.getString("admit_date") + " " + booking.getString("admit_range"));
        Intent detailIntent = shadowOf(history).getNextStartedActivityForResult().intent;
        UserRegisterDetailActivity detail = Robolectric.buildActivity(UserRegisterDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> texts(detail).contains(booking.optString("seq_code")));
        // Every key field must appear somewhere among the visible texts; their order is not
        // checked.
        assertTrue(texts(detail).containsAll(java.util.List.of(booking.getString("dept_name"), booking.getString("doctor_name"),
                "张三", booking.getString("fee"), booking.getString("address"))));
        click(detail, R.id.submit);
        // Cancelling asks for confirmation, and the positive button of the latest dialog confirms
        // it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(detail::isFinishing);
        // Checked on the server, because the detail finishes as soon as the cancel succeeds.
        assertEquals("2", api.bookings("13800000001").get(0).getString("status"));
        shadowOf(history).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // A fresh detail built from the same intent loads the now cancelled booking, and its
        // cancel button must stay hidden.
        UserRegisterDetailActivity again = Robolectric.buildActivity(UserRegisterDetailActivity.class, detailIntent).setup().get();
        waitUntil(() -> texts(again).contains(booking.optString("seq_code")));
        assertFalse(again.findViewById(R.id.submit).isShown());
    }
}
