/*
 * Static steps shared by the symptom tests, all run on the Robolectric main thread. Navigation
 * reads the last intent an activity started from its shadow and builds the expected activity from
 * it, and each started intent can be taken only once. Lists and questionnaire pages fill in
 * asynchronously, so the helpers wait through waitUntil from AppTestBase before returning views.
 * tapBody turns coordinates of the 319 x 580 body map into view pixels and sends a real touch
 * sequence.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanrelor.zj.myg.patient.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.ui.ItemListFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the symptom-check tests. */
abstract class SymptomTestSupport extends AppTestBase {

    /** Logs in and opens the symptom check from home action 2. */
    static SymptomCheckActivity openFromHome() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The class name is checked before building, so a wrong target fails with a readable
        // assertion and not inside setup.
        assertEquals(SymptomCheckActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SymptomCheckActivity.class, intent).setup().get();
    }

    /** Taps the shown body picture at (x, y) of the 319 x 580 map space, as a finger would. */
    static void tapBody(ImageView picture, float x, float y) {
        // The drawable bounds mapped through the image matrix give where the picture sits in the
        // view. For example, a shown rect with left 0, top 20, width 638 and height 1160 maps
        // (160, 50) to vx = 0 + 160 / 319 * 638 = 320 and vy = 20 + 50 / 580 * 1160 = 120.
        RectF shown = new RectF(picture.getDrawable().getBounds());
        picture.getImageMatrix().mapRect(shown);
        float vx = shown.left + x / 319f * shown.width();
        float vy = shown.top + y / 580f * shown.height();
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart make a tap, well under the long-press timeout,
        // so the view's touch handling sees a click.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, vx, vy, 0));
        // Advances the main looper by 500 ms and runs what falls due, so work that the tap posted
        // with a delay, such as starting the next activity, happens before the caller reads the
        // started intent.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The list of the list fragment in list_container, once its rows are shown. */
    static ListView shownList(android.support.v4.app.FragmentActivity activity) {
        waitUntil(() -> {
            // The fragment may not be attached yet and its list may have no children until the
            // adapter is filled and laid out, so all three must hold.
            ItemListFragment<?, ?> f = (ItemListFragment<?, ?>) activity.getSupportFragmentManager().findFragmentById(R.id.list_container);
            return f != null && f.getListView() != null && f.getListView().getChildCount() > 0;
        });
        // The fragment is looked up again because the wait keeps only a boolean.
        return ((ItemListFragment<?, ?>) activity.getSupportFragmentManager().findFragmentById(R.id.list_container)).getListView();
    }

    /** Starts the activity of the intent the given activity started last. */
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns; when nothing was started it gives
        // null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The page of the questionnaire the pager shows. */
    static View page(QuestionListActivity q) {
        ViewPager pager = q.findViewById(R.id.pager);
        // For a position it already holds, FragmentStatePagerAdapter.instantiateItem returns the
        // existing fragment instead of making one, so this is the page on screen.
        QuestionFragment f = (QuestionFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem());
        return f.getView();
    }

    static void choose(QuestionListActivity q, int option) {
        // option is a 0-based row in the current page's option list.
        ListView options = page(q).findViewById(R.id.list_view);
        shadowOf(options).performItemClick(option);
    }
}
