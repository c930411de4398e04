/*
 * Covers outpatient booking under Robolectric, building each screen from the intent the previous
 * one recorded. The main test goes from the notes screen through the login gate, department search
 * and a department's schedules to the booking form, fetches an SMS code, submits, and checks both
 * the result screen and the booking stored by the test server behind api. Other tests check the
 * empty-schedule text, the login and profile gates of the main and notes screens, and the form's
 * field checks and exit confirmation. The static helpers are shared steps: next, type, date, note,
 * departments and schedules.
 */
package com.lanrelor.basichosptial.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrelor.basichosptial.user.LoginActivity;
import com.lanrelor.basichosptial.user.UpdateUserInfoActivity;
import com.lanrelor.basichosptial.user.UserCenterActivity;
import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.AppConfig;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Outpatient booking: notes screen gates, departments with search, schedules by day, the form with SMS code, the result. */
public class RegisterBookingTest extends AppTestBase {

    /**
     * Fails if nothing was started or the target class differs; getNextStartedActivity removes the
     * intent, so each started screen can be consumed once.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Uses the default time zone and calendar rules, so date(1) on the last day of a month gives
     * day 01 of the next month.
     */
    static String date(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** The schedule screen of 中医内科 as the department list starts it, loaded. */
    static RegisterOutpatientListActivity schedules(RegisterDepartListActivity depts) {
        ListView list = depts.findViewById(android.R.id.list);
        // Row 0 must be the department with code 0101.
        shadowOf(list).performItemClick(0);
        Intent i = shadowOf(depts).getNextStartedActivity();
        assertEquals("0101", i.getStringExtra("dept_code"));
        RegisterOutpatientListActivity a = Robolectric.buildActivity(RegisterOutpatientListActivity.class, i).setup().get();
        StickyListHeadersListView tree = a.findViewById(R.id.list_view);
        // Three schedule rows once loaded.
        waitUntil(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3);
        return a;
    }

    static RegisterDepartListActivity departments(Activity note) {
        RegisterDepartListActivity depts = next(note, RegisterDepartListActivity.class);
        // Waits for a department name known to appear once the list has loaded.
        waitUntil(() -> texts(depts).contains("妇科"));
        return depts;
    }

    /** The notes screen as the user centre's row opens it. */
    static RegisterNoteActivity note() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The click only records an intent; next builds the notes screen from it.
        centre.findViewById(R.id.user_register_note).performClick();
        return next(centre, RegisterNoteActivity.class);
    }

    @Test
    public void booksAVisitFromTheNotesScreen() {
        RegisterNoteActivity note = note();
        View more = note.findViewById(R.id.register_note_more);
        // The state before the toggle is read first so the check holds whatever the layout shows
        // initially.
        boolean shown = more.isShown();
        note.findViewById(R.id.register_note_open).performClick();
        assertEquals(!shown, more.isShown());
        note.findViewById(R.id.register_note_submit_1).performClick();
        // Not yet logged in, the first submit starts a screen with the extra from set to 1; the
        // test then logs in and presses again.
        assertEquals(1, shadowOf(note).getNextStartedActivity().getIntExtra("from", 0));
        login();
        note.findViewById(R.id.register_note_submit_1).performClick();

        RegisterDepartListActivity depts = departments(note);
        // Typing filters departments by name; the list loses names that do not match.
        type(depts, R.id.search_edit, "针");
        waitUntil(() -> !texts(depts).contains("中医内科"));
        assertTrue(texts(depts).contains("针灸科"));
        // Clearing the field restores the full list.
        type(depts, R.id.search_edit, "");
        waitUntil(() -> texts(depts).contains("中医内科"));

        RegisterOutpatientListActivity days = schedules(depts);
        StickyListHeadersListView tree = days.findViewById(R.id.list_view);
        StickyListHeadersAdapter adapter = tree.getAdapter();
        assertTrue(texts(days).toString(), texts(days).containsAll(List.of("中医内科", "王建国", "主任医师", "3", "王丽", "2")));
        assertEquals("中医内科", ((TextView) days.findViewById(R.id.header_title)).getText().toString());
        // Rows 0 and 1 share one day header and row 2 starts another.
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
        assertTrue(adapter.getHeaderId(1) != adapter.getHeaderId(2));
        TextView header = adapter.getHeaderView(2, null, tree).findViewById(R.id.sticky_header);
        // That header begins with the date two days ahead and two spaces.
        assertTrue(header.getText().toString(), header.getText().toString().startsWith(date(2) + "  "));
        // Row 2 is disabled, so only rows 0 and 1 can be booked.
        assertFalse(tree.getWrappedList().getAdapter().isEnabled(2));
        shadowOf(tree.getWrappedList()).performItemClick(0);

        RegisterSubmitActivity form = next(days, RegisterSubmitActivity.class);
        assertTrue(texts(form).toString(), texts(form).containsAll(List.of("中医内科", "王建国", "主任医师", "20元", date(1),
                "08:00-08:30", "张三", "13800000001", "330106198001011234")));
        // Profile data fills the form, including the sex radio button.
        assertTrue(((RadioButton) form.findViewById(R.id.user_update_sex)).isChecked());
        Button submit = form.findViewById(R.id.submit);
        // Submit stays disabled while address and code are blank.
        assertFalse(submit.isEnabled());
        type(form, R.id.register_submit_address, "杭州市西湖区文三路1号");
        form.findViewById(R.id.register_submit_doctor_admit_date).performClick();
        // The date row opens a popup of time slots; item 1 picks the second slot, which then shows
        // on the form.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) popup.getContentView().findViewById(R.id.list_view)).performItemClick(1);
        assertTrue(texts(form).contains("08:30-09:00"));

        Button code = form.findViewById(R.id.register_submit_v);
        code.performClick();
        // The code request finishes asynchronously, marked by the success toast.
        waitUntil(() -> form.getString(R.string.user_sms_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(code.isEnabled());
        // Right after the request the button is disabled and its label shows 59.
        assertEquals(form.getString(R.string.user_next_times, "59"), code.getText().toString());
        // The code the test server recorded for the number is typed, so the server accepts it.
        type(form, R.id.register_submit_valid, api.lastSmsCode("13800000001"));
        assertTrue(submit.isEnabled());
        submit.performClick();
        // peek leaves the intent queued for next to consume.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        RegisterDetailActivity done = next(form, RegisterDetailActivity.class);
        assertTrue(texts(done).toString(), texts(done).containsAll(List.of(done.getString(R.string.register_tag_1), "中医内科",
                "王建国", date(1) + " 08:30-09:00", "张三", "002", "20", "杭州市上城区邮电路54号")));
        // The stored booking is checked for the chosen schedule, queue number 2 (shown as 002 on
        // screen) and the profile's gender.
        JSONObject booking = api.bookings("13800000001").get(0);
        assertEquals("S1001", booking.optString("schedult_id"));
        assertEquals("2", booking.optString("queue_no"));
        assertEquals("M", booking.optString("gender"));
        // turning the screen keeps the booking's details
        assertTrue(texts(Robolectric.buildActivity(RegisterDetailActivity.class, done.getIntent()).setup().recreate().get()).contains("王建国"));
        done.findViewById(R.id.submit).performClick();
        // The finish button leads back to the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    /** The schedule list shows 该科室暂无排班 only for a department without schedules, not over loaded rows. */
    @Test
    public void emptyTextOnlyWithoutSchedules() {
        login();
        RegisterNoteActivity note = note();
        note.findViewById(R.id.register_note_submit_1).performClick();
        RegisterDepartListActivity depts = departments(note);
        // The text shown when a department has no schedules.
        String none = depts.getString(R.string.register_no_data_1);
        // Department 0 has loaded rows, so the text must be absent there.
        assertFalse(texts(schedules(depts)).contains(none));
        // Department 2 has no schedules.
        shadowOf((ListView) depts.findViewById(android.R.id.list)).performItemClick(2);
        RegisterOutpatientListActivity bone = next(depts, RegisterOutpatientListActivity.class);
        assertEquals("骨伤科", ((TextView) bone.findViewById(R.id.header_title)).getText().toString());
        // No rows will arrive to wait for, so pending work is run out before the empty text is
        // checked.
        settle();
        assertTrue(texts(bone).contains(none));
    }

    @Test
    public void loginAndProfileGatesOfBothEntryScreens() {
        // Built from an explicit intent with no extras.
        RegisterMainActivity main = Robolectric.buildActivity(RegisterMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterMainActivity.class)).setup().get();
        main.findViewById(R.id.register_note_submit_1).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The login intent names the screen to open afterwards in target_class.
        assertEquals(RegisterDepartListActivity.class.getName(), toLogin.getStringExtra("target_class"));
        RegisterNoteActivity note = note();
        note.findViewById(R.id.register_note_submit_1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(note).getNextStartedActivity().getComponent().getClassName());

        login();
        main.findViewById(R.id.register_note_submit_1).performClick();
        departments(main);
        // Without id_card the profile is incomplete, so both entry screens now send the user to
        // the profile editor with from set to 1.
        AppConfig.getInstance(main).remove("id_card");
        for (Activity a : new Activity[]{main, note}) {
            a.findViewById(R.id.register_note_submit_1).performClick();
            Intent toProfile = shadowOf(a).getNextStartedActivity();
            assertEquals(UpdateUserInfoActivity.class.getName(), toProfile.getComponent().getClassName());
            assertEquals(1, toProfile.getIntExtra("from", 0));
        }
    }

    @Test
    public void bookingFormChecksItsFieldsAndTheSmsCode() {
        login();
        RegisterNoteActivity note = note();
        note.findViewById(R.id.register_note_submit_1).performClick();
        RegisterOutpatientListActivity days = schedules(departments(note));
        // Item 1 is the second bookable schedule.
        shadowOf(((StickyListHeadersListView) days.findViewById(R.id.list_view)).getWrappedList()).performItemClick(1);
        RegisterSubmitActivity form = next(days, RegisterSubmitActivity.class);
        Button submit = form.findViewById(R.id.submit), code = form.findViewById(R.id.register_submit_v);
        type(form, R.id.register_submit_address, "杭州");
        // With an address and a six-digit code the form is complete, so submit enables.
        type(form, R.id.register_submit_valid, "123456");
        assertTrue(submit.isEnabled());
        // Blanking the name disables submit again.
        type(form, R.id.register_submit_name, "");
        assertFalse(submit.isEnabled());
        type(form, R.id.register_submit_name, "张三");

        // The code button tracks only whether the phone field is blank; a 7-digit number enables
        // it and its format is checked on click.
        type(form, R.id.register_submit_phone, "");
        assertFalse(code.isEnabled());
        type(form, R.id.register_submit_phone, "1380000");
        assertTrue(code.isEnabled());
        // Both the code button and submit answer an invalid number with the phone toast.
        code.performClick();
        assertEquals(form.getString(R.string.valid_phone), ShadowToast.getTextOfLatestToast());
        submit.performClick();
        assertEquals(form.getString(R.string.valid_phone), ShadowToast.getTextOfLatestToast());
        // A 14-digit card number is rejected on submit with its own toast.
        type(form, R.id.register_submit_idcard, "33010619800101");
        submit.performClick();
        assertEquals(form.getString(R.string.valid_idcard), ShadowToast.getTextOfLatestToast());
        // With valid fields the request reaches the server, which rejects the typed code; no
        // screen starts and nothing is booked.
        type(form, R.id.register_submit_idcard, "33010619800101123X");
        type(form, R.id.register_submit_phone, "13800000001");
        submit.performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(api.bookings("13800000001").isEmpty());

        // Back asks for confirmation; the negative button leaves the form open.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertFalse(form.isFinishing());
        // The header's back button asks too, and the positive button closes the form.
        form.findViewById(R.id.header_left_small).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(form::isFinishing);
    }
}
