/*
 * Static helpers that the encyclopaedia tests chain together. A test waits for content with
 * waitText, picks a row with tap, then moves on with next or nextController. waitText and tap both
 * build on AppTestBase's wait and text collection. tap finds its row by comparing the row item's
 * public name field, or its string form, with the text. next and nextController consume a start
 * recorded on the current activity's shadow, so call each once per start, after the click that
 * caused it.
 */
package zj.health.patient.activitys.healthpedia;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the encyclopaedia tests: the list of a list fragment, waiting for a text, following a start. */
public final class Screens {

    private Screens() {
    }

    /** The list of the fragment shown in the activity (android.R.id.list). */
    public static ListView list(Activity a) {
        return a.findViewById(android.R.id.list);
    }

    /** Waits until the activity shows a text containing the given part, and returns all shown texts joined. */
    public static String waitText(Activity a, String part) {
        // Joining with "|" lets the part match inside any single text. The texts are read again
        // after the wait so the caller gets them as they stand once the condition holds.
        AppTestBase.waitUntil(() -> String.join("|", AppTestBase.texts(a)).contains(part));
        return String.join("|", AppTestBase.texts(a));
    }

    /** Taps the row of the fragment's list that shows the text, once it is shown. */
    public static void tap(Activity a, String rowText) {
        // Waiting first makes sure the adapter has delivered the row before the positions are
        // scanned.
        waitText(a, rowText);
        ListView list = list(a);
        // The same index goes to getItemAtPosition and performItemClick, so header rows, if any,
        // count in both alike.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item != null && rowText.equals(nameOf(item))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    /**
     * getField only sees public fields, including inherited ones. A missing field throws
     * NoSuchFieldException, a ReflectiveOperationException, so plain String rows fall back to
     * String.valueOf and compare by their own text. A null field value yields "null".
     */
    private static String nameOf(Object item) {
        try {
            return String.valueOf(item.getClass().getField("name").get(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    /** Takes the screen the activity started, checks its class, pauses the starter (as Android does) and starts it. */
    public static <T extends Activity> T next(ActivityController<?> from, Class<T> cls) {
        // With no recorded start the intent is null and getComponent throws, failing the test
        // here.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The starter is only paused, not stopped, so a test can resume the same controller later
        // and start another screen from it.
        from.pause();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Same as {@link #next} but returns the controller, for screens that start others in turn. */
    public static <T extends Activity> ActivityController<T> nextController(ActivityController<?> from, Class<T> cls) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        from.pause();
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
