/*
 * Tests for the symptom questionnaire, opened directly with a symptom's class_id and class_name.
 * Its questions show as ViewPager pages ordered by seq. Each page's last and next buttons move
 * between pages. On the final page next becomes submit and leads to PossibleListAcvity, which
 * gathers the chosen symptoms and their checked options for the disease search.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import zj.health.patient.model.ListItemDiseaseModel;
import zj.health.patient.model.ListItemPossibleSymptomModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Questionnaire rules: pages follow seq whatever order the server sends, and the checked options are what is submitted. */
public class QuestionnaireTest extends SymptomTestSupport {

    /**
     * The questions load after setup, so the test polls until the pager has an adapter.
     */
    static QuestionListActivity questions(long symptomId, String name) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuestionListActivity.class)
                .putExtra("class_id", symptomId).putExtra("class_name", name);
        QuestionListActivity q = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        waitUntil(() -> ((android.support.v4.view.ViewPager) q.findViewById(R.id.pager)).getAdapter() != null);
        return q;
    }

    static String shown(QuestionListActivity q, int id) {
        return ((TextView) page(q).findViewById(id)).getText().toString();
    }

    static void next(QuestionListActivity q) {
        page(q).findViewById(R.id.next).performClick();
    }

    @Test
    public void pagesFollowSeqWithFirstNextAndSubmit() {
        QuestionListActivity q = questions(91, "腰痛");
        assertTrue(texts(q).contains("腰痛"));
        assertEquals("疼痛是否向下肢放射？", shown(q, R.id.symptom_question_title));
        // The counter reads current over total. On the first page the back button is disabled and
        // labelled frist, on later pages it reads last, and on the final page next reads submit.
        // Going back from page 3 returns to 2 and starts nothing.
        assertEquals("1/3", shown(q, R.id.symptom_question_current));
        Button last = page(q).findViewById(R.id.last);
        assertFalse(last.isEnabled());
        assertEquals(q.getString(R.string.frist), last.getText().toString());
        assertEquals(q.getString(R.string.next), shown(q, R.id.next));
        next(q);
        assertEquals("久坐或弯腰后是否加重？", shown(q, R.id.symptom_question_title));
        assertEquals("2/3", shown(q, R.id.symptom_question_current));
        assertEquals(q.getString(R.string.last), shown(q, R.id.last));
        next(q);
        assertEquals("是否有腰部外伤史？", shown(q, R.id.symptom_question_title));
        assertEquals(q.getString(R.string.submit), shown(q, R.id.next));
        page(q).findViewById(R.id.last).performClick();
        assertEquals("2/3", shown(q, R.id.symptom_question_current));
        assertNull(shadowOf(q).getNextStartedActivity());
    }

    @Test
    public void checkedOptionsAreSubmitted() {
        QuestionListActivity head = questions(11, "头痛");
        // Choosing the same option twice unchecks it. Page 1 therefore adds nothing, page 2 adds
        // 110201 and page 3 adds 110302, giving the two ids below.
        choose(head, 0);
        choose(head, 0);
        next(head);
        choose(head, 0);
        next(head);
        choose(head, 1);
        next(head);
        PossibleListAcvity chosen = follow(head, PossibleListAcvity.class);
        ListItemPossibleSymptomModel item = chosen.getIntent().getParcelableExtra("item");
        assertEquals(Arrays.asList(110201L, 110302L), item.ids);

        // The header button returns to add another symptom. Nose has one page, submitted with
        // nothing checked, so its ids are null rather than an empty list.
        chosen.findViewById(R.id.header_right_small).performClick();
        QuestionListActivity nose = questions(12, "鼻塞");
        next(nose);
        PossibleListAcvity both = follow(nose, PossibleListAcvity.class);
        assertNull(((ListItemPossibleSymptomModel) both.getIntent().getParcelableExtra("item")).ids);
        assertTrue(texts(both).contains("头痛") && texts(both).contains("鼻塞"));
        // Submit sends both symptom ids and every checked option id as JSON arrays, and the
        // disease list opened from that intent lists the two diseases in server order.
        both.findViewById(R.id.submit).performClick();
        Intent result = shadowOf(both).getNextStartedActivity();
        assertEquals("[11,12]", result.getStringExtra("symptom_id_list"));
        assertEquals("[110201,110302]", result.getStringExtra("question_option_id_list"));

        PossibleDiseaseListActivity diseases = Robolectric.buildActivity(PossibleDiseaseListActivity.class, result).setup().get();
        ListView list = shownList(diseases);
        assertEquals("感冒", ((ListItemDiseaseModel) list.getItemAtPosition(0)).name);
        assertEquals("流行性感冒", ((ListItemDiseaseModel) list.getItemAtPosition(1)).name);
    }
}
