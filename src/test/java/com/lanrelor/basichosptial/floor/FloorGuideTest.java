/*
 * Walks the floor guide in two routes under Robolectric. The first logs in, goes from the home
 * action to the hospital list, opens a hospital page, presses its floor button, taps the plan once
 * outside any area and once inside one, then reads the resulting floor list. The second builds the
 * area list directly from an intent, opens an area's floors, and also checks the empty state for
 * an area without floors. tapMap turns map coordinates into view pixels, and floorTexts waits for
 * a known name and reads every row as header and name.
 */
package com.lanrelor.basichosptial.floor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanrelor.basichosptial.adapter.FloorListAdapter;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.hospital.navigation.HospitalWebDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Floor guide from home action 9: hospitals, the hospital page's floor button, the plan, an area's floors. */
public class FloorGuideTest extends AppTestBase {

    /** Taps the floor plan (shown fit-centre) at a point of its 320-wide map space (map height h). */
    static void tapMap(ImageView image, float mapX, float mapY, float h) {
        // Intrinsic size is the drawable's own size before the ImageView scales it.
        float dw = image.getDrawable().getIntrinsicWidth(), dh = image.getDrawable().getIntrinsicHeight();
        // Fit-centre scales uniformly by the smaller ratio so the whole image fits, leaving equal
        // bars on the other axis.
        float scale = Math.min(image.getWidth() / dw, image.getHeight() / dh);
        // Example: a 400x600 view showing a 320x454 drawable has scale min(1.25, 1.32) = 1.25, so
        // map (100, 100) maps to x = 0 + 400 × 100 / 320 = 125 and y = 16.25 + 567.5 × 100 / 454 =
        // 141.25.
        float x = (image.getWidth() - dw * scale) / 2 + dw * scale * mapX / 320f;
        float y = (image.getHeight() - dh * scale) / 2 + dh * scale * mapY / h;
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event shares the down's time base and point and follows 50 ms later, forming one
        // short tap.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper 400 ms so anything the view posts in response to the tap runs
        // before the test looks for a started activity.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /**
     * Covers every adapter position, not just visible rows, by asking the adapter for each header
     * directly; it first waits until expect is on screen, so callers pass a name known to load.
     */
    static List<String> floorTexts(FloorListActivity floors, String expect) {
        waitUntil(() -> texts(floors).contains(expect));
        StickyListHeadersListView list = floors.findViewById(R.id.list_view);
        StickyListHeadersAdapter a = list.getAdapter();
        List<String> out = new java.util.ArrayList<>();
        for (int p = 0; p < a.getCount(); p++) {
            // No convert view is passed, so each position gets a fresh header view.
            View h = a.getHeaderView(p, null, list);
            out.add(((android.widget.TextView) h.findViewById(R.id.sticky_header)).getText() + ":"
                    + ((FloorListAdapter) a).getItem(p).name);
        }
        return out;
    }

    @Test
    public void findsAreaFloorsFromTheHospitalFloorPlan() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric only records started intents, so each screen is built here from the intent
        // the previous one recorded.
        home.findViewById(R.id.action_9).performClick();
        HospitalFloorMainActivity main = Robolectric.buildActivity(HospitalFloorMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StickyListHeadersListView list = main.findViewById(R.id.list_view);
        // Waits until the list has an adapter holding eight items before reading any text.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("省第一医院", "省中医院")));
        // Clicks go to the wrapped ListView inside the sticky-header view; position 2 must open
        // the hospital with id 625.
        shadowOf(list.getWrappedList()).performItemClick(2);
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(625, detailIntent.getIntExtra("hospital_id", 0));
        HospitalWebDetailActivity detail = Robolectric.buildActivity(HospitalWebDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.hospital_detail_floor_navigation).performClick();

        HospitalViewActivity plan = Robolectric.buildActivity(HospitalViewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(texts(plan).contains("省中医院"));
        ImageView image = plan.findViewById(R.id.hospital_view_image);
        // A tap at map point (190, 200) on a map 454 high must hit no area, so no floor screen is
        // started.
        tapMap(image, 190, 200, 454);
        assertNull(shadowOf(plan).getNextStartedActivity());
        // Map point (100, 100) falls inside the area whose id 0 is passed on as the id extra.
        tapMap(image, 100, 100, 454);
        Intent floorIntent = shadowOf(plan).getNextStartedActivity();
        assertEquals(0, floorIntent.getIntExtra("id", -1));
        FloorListActivity floors = Robolectric.buildActivity(FloorListActivity.class, floorIntent).setup().get();
        // Each entry pairs a floor header with a row name, so the assertion pins both grouping by
        // floor and the order within it.
        assertEquals(List.of("1F:挂号收费处", "1F:急诊科", "1F:西药房", "2F:中医内科", "2F:消化内科", "3F:针灸科", "3F:推拿科"),
                floorTexts(floors, "挂号收费处"));
        // The area name is shown on the floor screen as well.
        assertTrue(texts(floors).contains("门诊楼"));
    }

    @Test
    public void areaListOpensTheFloorsOfAnArea() {
        // Built straight from an intent carrying hospital name and id, skipping the home and plan
        // screens.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HospitalAreaListActivity.class)
                .putExtra("hospital_name", "省中医院").putExtra("hospital_id", 625);
        HospitalAreaListActivity areas = Robolectric.buildActivity(HospitalAreaListActivity.class, i).setup().get();
        assertTrue(texts(areas).containsAll(List.of("省中医院", "门诊楼", "中药房", "医技楼", "住院楼", "综合楼")));
        // Item 2 of the area list opens that area's floors.
        shadowOf((ListView) areas.findViewById(R.id.list_view)).performItemClick(2);
        FloorListActivity floors = Robolectric.buildActivity(FloorListActivity.class,
                shadowOf(areas).getNextStartedActivity()).setup().get();
        assertEquals(List.of("1F:检验科", "1F:放射科", "2F:超声科", "2F:心电图室"), floorTexts(floors, "检验科"));

        // A hand-made intent for area id 3 of the same hospital checks the empty state.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), FloorListActivity.class)
                .putExtra("name", "住院楼").putExtra("hospital_id", 625).putExtra("id", 3);
        FloorListActivity empty = Robolectric.buildActivity(FloorListActivity.class, none).setup().get();
        // Waits for the empty view instead of rows, since this area loads none.
        waitUntil(() -> empty.findViewById(R.id.emptyview).isShown());
        assertTrue(texts(empty).contains(empty.getString(R.string.list_no_data)));
    }
}
