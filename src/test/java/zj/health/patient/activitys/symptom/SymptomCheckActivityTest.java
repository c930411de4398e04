/*
 * Drives the symptom-check screens end to end under Robolectric, one activity at a time: each step
 * acts on the shown activity, takes the intent it started and builds the next activity from that
 * intent. bodyTapToPossibleDiseases goes through the disclaimer dialog, sex and age, a tap on the
 * front body picture, two questionnaires, the chosen-symptom list with its delete button, and the
 * disease list built from the submitted ids. jointPainQuestionsFindGout reaches one symptom
 * through the body-part list and checks only the top disease. Both tests use the questionnaire
 * helper, which expects the symptom list to be showing already.
 */
package zj.health.patient.activitys.symptom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import zj.health.patient.AppConfig;
import zj.health.patient.model.ListItemDiseaseModel;
import zj.health.patient.model.ListItemPossibleSymptomModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Symptom check: disclaimer, age, a tap on the body, symptoms, questionnaire, chosen list with add and delete, diseases. */
public class SymptomCheckActivityTest extends SymptomTestSupport {

    /**
     * Clicks every row whose ListItemPossibleSymptomModel.symptom equals the given text, then
     * opens the QuestionListActivity that the click started. The contains check runs first, so a
     * missing symptom fails here rather than at follow. The helper returns only once the pager has
     * an adapter, because page() asks that adapter for the current QuestionFragment.
     */
    static QuestionListActivity questionnaire(android.support.v4.app.FragmentActivity symptoms, String symptom) {
        ListView list = shownList(symptoms);
        assertTrue(texts(symptoms).contains(symptom));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (symptom.equals(((ListItemPossibleSymptomModel) list.getItemAtPosition(i)).symptom)) {
                shadowOf(list).performItemClick(i);
            }
        }
        QuestionListActivity q = follow(symptoms, QuestionListActivity.class);
        waitUntil(() -> ((ViewPager) q.findViewById(R.id.pager)).getAdapter() != null);
        return q;
    }

    @Test
    public void bodyTapToPossibleDiseases() {
        SymptomCheckActivity check = openFromHome();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        // The disclaimer must show exactly the symptom_tips string resource.
        assertEquals(check.getString(R.string.symptom_tips), shadowOf(tip).getMessage().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click posted, so the stored tip flag can
        // be read on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the tip stores "0" under system_tip; the return visit later in this test
        // expects no new tip dialog because of it.
        assertEquals("0", AppConfig.getInstance(check).get("system_tip"));

        // The sex radio button starts checked and the age button starts at 16岁.
        assertTrue(((RadioButton) check.findViewById(R.id.symptom_sex)).isChecked());
        Button age = check.findViewById(R.id.symptom_age);
        assertEquals("16岁", age.getText().toString());
        age.performClick();
        // The popup is the latest one the application shadow recorded, which must be the one the
        // age click just opened.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf((ListView) popup.getContentView().findViewById(R.id.list_view)).performItemClick(4);
        assertEquals("20岁", age.getText().toString());

        // a tap inside the head outline of the front picture lists the head's symptoms
        tapBody(check.findViewById(R.id.symptom_photo_front), 160, 50);
        PossibleSymptomListActivity head = follow(check, PossibleSymptomListActivity.class);
        QuestionListActivity q = questionnaire(head, "头痛");
        assertTrue(texts(q).contains("头痛持续多久了？"));
        // Each questionnaire page takes a click on an option row (0 is the first), then next; the
        // third next click below submits.
        choose(q, 0);
        page(q).findViewById(R.id.next).performClick();
        assertTrue(texts(q).contains("是否伴有发热？"));
        choose(q, 0);
        page(q).findViewById(R.id.next).performClick();
        // After two answered pages the next button shows the submit string, so this questionnaire
        // has exactly two pages.
        assertEquals(q.getString(R.string.submit), ((Button) page(q).findViewById(R.id.next)).getText().toString());
        page(q).findViewById(R.id.next).performClick();
        PossibleListAcvity chosen = follow(q, PossibleListAcvity.class);
        assertTrue(texts(chosen).contains("头痛"));

        // "+" goes back to add a symptom of the abdomen, picked from the body-part list this time
        chosen.findViewById(R.id.header_right_small).performClick();
        SymptomCheckActivity again = follow(chosen, SymptomCheckActivity.class);
        // getLatestAlertDialog still returns the tip dismissed on the first visit unless another
        // was shown, so false here means the flag stopped a new tip.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        again.findViewById(R.id.header_right_small).performClick();
        ListView parts = shownList(again);
        assertTrue(texts(again).contains("背部"));
        // Row 3 of the body-part list is expected to be the abdomen, which the 腹部 check on the
        // next screen confirms.
        shadowOf(parts).performItemClick(3);
        PossibleSymptomListActivity belly = follow(again, PossibleSymptomListActivity.class);
        assertTrue(texts(belly).contains("腹部"));
        // The questionnaire for 胃胀 has a single page, so the first next click submits it.
        QuestionListActivity q2 = questionnaire(belly, "胃胀");
        choose(q2, 0);
        page(q2).findViewById(R.id.next).performClick();
        PossibleListAcvity both = follow(q2, PossibleListAcvity.class);
        ListView rows = both.findViewById(R.id.list_view);
        // Both symptoms are listed, so the chosen set outlives the round trip through
        // SymptomCheckActivity.
        assertEquals(2, rows.getAdapter().getCount());
        // Child 0 is the first chosen symptom, 头痛; the wait below lets the list redraw before its
        // texts are read.
        rows.getChildAt(0).findViewById(R.id.list_item_delete).performClick();
        assertEquals(1, rows.getAdapter().getCount());
        waitUntil(() -> !texts(both).contains("头痛") && texts(both).contains("胃胀"));

        both.findViewById(R.id.submit).performClick();
        Intent result = shadowOf(both).getNextStartedActivity();
        // Only the remaining symptom's id and its one answered option are sent, each as a
        // bracketed list string.
        assertEquals("[43]", result.getStringExtra("symptom_id_list"));
        assertEquals("[430101]", result.getStringExtra("question_option_id_list"));
        // The activity is built straight from this intent because getNextStartedActivity has
        // already consumed it, so follow would find nothing.
        PossibleDiseaseListActivity diseases = org.robolectric.Robolectric.buildActivity(PossibleDiseaseListActivity.class, result).setup().get();
        shownList(diseases);
        // The shown texts are the failure message, so a wrong disease list prints what was on
        // screen.
        assertTrue(texts(diseases).toString(), texts(diseases).contains("急性胃炎") && texts(diseases).contains("慢性胃炎"));
        assertFalse(texts(diseases).contains("感冒"));
    }

    @Test
    public void jointPainQuestionsFindGout() {
        SymptomCheckActivity check = openFromHome();
        check.findViewById(R.id.header_right_small).performClick();
        // Row 4 of the body-part list, opened from the header button, leads to the list that holds
        // 关节痛.
        shadowOf(shownList(check)).performItemClick(4);
        QuestionListActivity q = questionnaire(follow(check, PossibleSymptomListActivity.class), "关节痛");
        assertTrue(texts(q).contains("关节是否红肿发热？"));
        choose(q, 0);
        // Next is clicked twice after one answer; the second click must reach submit, because
        // follow then expects PossibleListAcvity.
        page(q).findViewById(R.id.next).performClick();
        page(q).findViewById(R.id.next).performClick();
        PossibleListAcvity chosen = follow(q, PossibleListAcvity.class);
        // Submit here is followed through follow, unlike the first test, which read the intent
        // itself to check its extras.
        chosen.findViewById(R.id.submit).performClick();
        ListView diseases = shownList(follow(chosen, PossibleDiseaseListActivity.class));
        assertEquals("痛风", ((ListItemDiseaseModel) diseases.getItemAtPosition(0)).name);
    }
}
