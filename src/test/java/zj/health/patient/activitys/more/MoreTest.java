/*
 * Tests for feedback on the "my" tab, the About screen with its update check, and the disclaimer.
 * Static helpers open screens the way a user would, and other tests in the package can call them.
 * api is the fake server: tests set its state (setAppVersion, replyFeedback) and read what it
 * stored (feedbacks). An update check shows a waiting dialog. It then either offers a version in
 * an AlertDialog or toasts that the app is current. checkFromAbout hides that difference behind a
 * nullable return.
 */
package zj.health.patient.activitys.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelor.basichosptial.user.UserLetterActivity;
import com.lanrelor.zj.myg.patient.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, About with the update check, and the disclaimer. */
public class MoreTest extends AppTestBase {

    /**
     * Takes the intent the last click started, checks it targets cls, and builds that activity
     * from it. If nothing was started, getComponent on the null intent throws.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The "my" tab of a freshly started home screen. */
    static HomeActivity myTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_btn_2).performClick();
        // The tab's content is inflated after the click, so the test polls until the About entry
        // exists.
        waitUntil(() -> home.findViewById(R.id.user_about) != null);
        return home;
    }

    static MoreMainActivity about() {
        HomeActivity home = myTab();
        home.findViewById(R.id.user_about).performClick();
        return open(home, MoreMainActivity.class);
    }

    /** Checks for an update from About; returns the dialog it offers, or null. */
    static AlertDialog checkFromAbout(MoreMainActivity about) {
        // The latest dialog and toast persist from earlier checks. Without these resets, the wait
        // below could be satisfied by an old result and return a stale dialog.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        ShadowDialog.reset();
        about.findViewById(R.id.more_update).performClick();
        // The waiting dialog is kept so the poll watches this one and not whichever dialog is
        // shown last.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The check is over once the waiting dialog is gone and either an alert or a toast has
        // appeared. A null result therefore means the toast path was taken.
        waitUntil(() -> !waiting.isShowing() && (ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.shownToastCount() > 0));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void feedbackReachesTheServerAndComesBackAsALetter() throws Exception {
        login();
        HomeActivity home = myTab();
        home.findViewById(R.id.user_comment_back).performClick();
        FeedBackActivity feedback = open(home, FeedBackActivity.class);
        EditText content = feedback.findViewById(R.id.feedback_content);
        // Submit is disabled while the box is empty. Whitespace-only text enables it, but the
        // submission is rejected with the more_feedback_4 toast.
        assertFalse(feedback.findViewById(R.id.feedback_submit).isEnabled());
        content.setText("   ");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals(feedback.getString(R.string.more_feedback_4), ShadowToast.getTextOfLatestToast());
        // The count is taken here, so the new entry can be found at index before, whatever earlier
        // tests stored.
        int before = api.feedbacks().size();

        content.setText("挂号页面打不开");
        feedback.findViewById(R.id.feedback_submit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.more_feedback_3), ShadowToast.getTextOfLatestToast());
        List<JSONObject> stored = api.feedbacks();
        assertEquals(before + 1, stored.size());
        JSONObject sent = stored.get(before);
        assertEquals("13800000001", sent.getString("phone"));
        // The stored question is the typed text followed by more_feedback_way filled with the
        // installed version in parentheses. The phone is the logged-in user's.
        assertEquals("挂号页面打不开" + feedback.getString(R.string.more_feedback_way, "(1.0)"), sent.getString("question"));

        // A server reply turns the feedback into a letter. The header button opens the letters,
        // and the test polls until the question text is listed.
        api.replyFeedback(sent.getLong("id"), "已修复，请重试");
        home.findViewById(R.id.header_right_small_img_btn).performClick();
        UserLetterActivity letters = open(home, UserLetterActivity.class);
        String question = sent.getString("question");
        waitUntil(() -> texts(letters).contains(question));
    }

    @Test
    public void aboutShowsVersion() {
        MoreMainActivity about = about();
        assertEquals(about.getString(R.string.version, "1.0"), ((TextView) about.findViewById(R.id.more_version_name)).getText().toString());
    }

    @Test
    public void updateIsSilentAtStartAndOfferedFromAbout() throws Exception {
        MoreMainActivity about = about();
        // With the server version not newer, the start-up check shows neither a dialog nor a
        // toast. The same check from About toasts app_current_is_new.
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());
        assertNull(checkFromAbout(about));
        assertEquals(about.getString(R.string.app_current_is_new), ShadowToast.getTextOfLatestToast());

        // With 1.1 on the server and 1.0 installed, the offer's message names 1.1 and carries the
        // release notes.
        api.setAppVersion("1.1", "1.0", "修复若干问题");
        AlertDialog offer = checkFromAbout(about);
        String message = shadowOf(offer).getMessage().toString();
        assertTrue(message, message.contains(about.getString(R.string.app_find_new, "1.1")) && message.contains("修复若干问题"));
        // Accepting toasts app_download_start. When the download is done, an install intent with
        // the APK MIME type is started, and its file holds the bytes the fake server served.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(about.getString(R.string.app_download_start), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> shadowOf(about.getApplication()).peekNextStartedActivity() != null);
        // The install is read from the application's shadow, not the activity's, because it is
        // started from the application context.
        Intent install = shadowOf(about.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("app 1.1", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));

        // a newer version is offered at start too
        ShadowAlertDialog.reset();
        // A fresh home screen started with a newer version on the server shows the offer without
        // any click.
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void onlyANewerVersionIsOfferedAndAForcedOneQuits() {
        MoreMainActivity about = about();
        // Installed 1.0 is compared part by part as numbers. 1.0 and 1.0.0 count as equal, 0.9.9
        // as older, and 1.0.1 and 2 as newer, although 2 has fewer parts.
        for (String older : new String[]{"1.0", "1.0.0", "0.9.9"}) {
            api.setAppVersion(older, "0.1", "");
            assertNull(older, checkFromAbout(about));
        }
        for (String newer : new String[]{"1.0.1", "2"}) {
            api.setAppVersion(newer, "0.1", "");
            AlertDialog offer = checkFromAbout(about);
            assertTrue(newer, offer != null && offer.isShowing());
            // Each offer is dismissed so the next check starts from a clean screen.
            offer.dismiss();
        }
        // A second argument of 1.1, above the installed 1.0, makes the offer forced. The message
        // then includes app_need, the negative button reads app_quit, and pressing it finishes
        // About.
        api.setAppVersion("1.2", "1.1", "");
        AlertDialog forced = checkFromAbout(about);
        assertTrue(shadowOf(forced).getMessage().toString().contains(about.getString(R.string.app_need)));
        assertEquals(about.getString(R.string.app_quit), forced.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        forced.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(about::isFinishing);
    }

    @Test
    public void disclaimerShowsItsText() {
        MoreDisclaimerActivity disclaimer = Robolectric.buildActivity(MoreDisclaimerActivity.class).setup().get();
        assertTrue(texts(disclaimer).containsAll(List.of(disclaimer.getString(R.string.more_d), disclaimer.getString(R.string.more_d_text))));
    }
}
