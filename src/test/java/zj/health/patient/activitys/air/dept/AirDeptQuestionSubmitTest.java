/*
 * Checks the question form's validation and photo list on a form reached through
 * AirDeptFlowTest.grabSlot. The submit button is enabled once name, age and phone are non-empty.
 * Clicking it then checks the phone first and the age second, showing a toast and starting nothing
 * on failure. The photo list allows four entries, hides its add button when full, and only the
 * photos still listed at submit time are stored.
 */
package zj.health.patient.activitys.air.dept;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The question form's rules: required fields, phone before age check, at most four photos. */
public class AirDeptQuestionSubmitTest extends AppTestBase {

    @Before
    public void mountSdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Same storage setup as in AirDeptFlowTest, so the photo steps can run here too.
        new File("/sdcard").mkdirs();
    }

    @Test
    public void submitNeedsNameAgeAndPhoneAndChecksPhoneThenAge() {
        login();
        AirDeptQuestionSubmitActivity form = AirDeptFlowTest.grabSlot();
        View submit = form.findViewById(R.id.submit);
        // All fields start empty, so submit is disabled.
        assertFalse(submit.isEnabled());
        // Age is still empty, so submit stays disabled.
        AirDeptFlowTest.fill(form, "", "张三", "", "13800000001");
        assertFalse(submit.isEnabled());
        // The question is left empty and still enables submit. The enable rule looks only at
        // whether fields are filled, so "abc" and a 10-digit phone are accepted at this point.
        AirDeptFlowTest.fill(form, "", "张三", "abc", "1380000000");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // Both phone and age are invalid, and the toast names the phone, which shows the phone is
        // checked first.
        assertEquals(form.getString(R.string.valid_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.question_phone)).setText("13800000001");
        // A non-numeric age, zero and 151 are all rejected with the age toast once the phone is
        // valid.
        for (String age : new String[]{"abc", "0", "151"}) {
            ((EditText) form.findViewById(R.id.question_age)).setText(age);
            submit.performClick();
            assertEquals(age, form.getString(R.string.valid_age), ShadowToast.getTextOfLatestToast());
        }
        // Failed checks start no screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        // The record is still at status "1", so nothing was sent.
        assertEquals("1", api.consultations("13800000001").get(1).optString("status"));
    }

    @Test
    public void fourPhotosAtMostAndARemovedOneIsNotSent() throws Exception {
        login();
        AirDeptQuestionSubmitActivity form = AirDeptFlowTest.grabSlot();
        View add = form.findViewById(R.id.question_photo_add);
        LinearListView photos = form.findViewById(R.id.img_list);
        // The add button is visible before each of the four adds.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, add.getVisibility());
            AirDeptFlowTest.addPhoto(form, R.id.question_photo_add);
        }
        assertEquals(4, photos.getChildCount());
        // At four photos the add button is hidden.
        assertEquals(View.GONE, add.getVisibility());
        // Removes the second photo, which brings the count back to three and shows the add button
        // again.
        photos.getChildAt(1).findViewById(R.id.close_img).performClick();
        assertEquals(3, photos.getChildCount());
        assertEquals(View.VISIBLE, add.getVisibility());

        AirDeptFlowTest.fill(form, "", "李梅", "30", "13900000000");
        ((RadioButton) form.findViewById(R.id.question_sex_woman)).setChecked(true);
        form.findViewById(R.id.submit).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Looked up with the same key as in the other tests, although this form was filled with a
        // different phone.
        JSONObject stored = api.consultations("13800000001").get(1);
        assertEquals(3, stored.getJSONArray("pictures").length());
        // Checking the woman button is stored as "2".
        assertEquals("2", stored.getString("sex"));
        assertEquals("李梅", stored.getString("name"));
    }
}
