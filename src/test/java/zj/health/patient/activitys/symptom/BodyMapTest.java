/*
 * Tests that a tap on a body picture selects the part whose outline holds the point. Each test
 * taps screen coordinates and reads the intent the screen starts for PossibleSymptomListActivity.
 * The sex toggle changes the front outlines and the flip swaps to the back picture, so taps are
 * checked for each side and sex.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Polygon hit test of the body pictures: the part whose outline holds the tap is picked, per side and sex. */
public class BodyMapTest extends SymptomTestSupport {

    /**
     * Taps the front or rear picture and returns the started intent, or null when the tap is
     * outside every outline.
     */
    static Intent picked(SymptomCheckActivity check, String side, float x, float y) {
        tapBody(check.findViewById("front".equals(side) ? R.id.symptom_photo_front : R.id.symptom_photo_rear), x, y);
        return shadowOf(check).getNextStartedActivity();
    }

    static void assertPart(Intent intent, long id, String name) {
        assertEquals(PossibleSymptomListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("class_id", -1));
        assertEquals(name, intent.getStringExtra("class_name"));
    }

    @Test
    public void tapsPickThePartUnderTheFinger() {
        SymptomCheckActivity check = openFromHome();
        // A tap in the corner lies outside every outline, so nothing is started.
        assertNull(picked(check, "front", 20, 20));
        assertPart(picked(check, "front", 160, 150), 3, "胸部");
        assertPart(picked(check, "front", 160, 300), 4, "腹部");
        assertPart(picked(check, "front", 240, 300), 5, "四肢");

        // the women's front has the pelvis where the man's has the abdomen
        check.findViewById(R.id.symptom_sex).performClick();
        assertPart(picked(check, "front", 160, 300), 7, "盆腔");
        // The sex is toggled back so the back taps below run with the first sex.
        check.findViewById(R.id.symptom_sex).performClick();

        // the back, after the flip
        check.findViewById(R.id.symptom_body_flip).performClick();
        // The flip is animated; idling a second lets it finish so the pictures swap visibility
        // before the back is tapped.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, check.findViewById(R.id.symptom_photo_front).getVisibility());
        assertEquals(View.VISIBLE, check.findViewById(R.id.symptom_photo_rear).getVisibility());
        assertPart(picked(check, "rear", 160, 250), 9, "腰部");
        assertPart(picked(check, "rear", 160, 310), 10, "臀部");
        Intent back = picked(check, "rear", 160, 170);
        assertPart(back, 8, "背部");
        // Opening the back part's list shows symptoms for that part, loaded from the server.
        PossibleSymptomListActivity symptoms = org.robolectric.Robolectric.buildActivity(PossibleSymptomListActivity.class, back).setup().get();
        shownList(symptoms);
        assertTrue(texts(symptoms).toString(), texts(symptoms).contains("背痛") && texts(symptoms).contains("背部酸胀"));
    }
}
