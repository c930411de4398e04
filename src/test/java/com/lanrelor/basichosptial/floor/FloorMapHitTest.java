/*
 * Checks the polygon hit test that decides which building a tap on a floor plan opens. It first
 * probes a hand-built concave polygon, then areas parsed from an XML map resource, and finally
 * taps the plan screens of three hospitals whose maps have different heights. Each tap inside an
 * area must start a floor screen carrying that area's id and the hospital id, and a tap near the
 * right edge must start nothing.
 */
package com.lanrelor.basichosptial.floor;

import android.content.Intent;
import android.widget.ImageView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.imagemap.ParseMap;
import com.pelvofen.widget.imagemap.PolyArea;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The polygon hit test behind the floor plan: ParseMap areas, concave outlines, each hospital's map height. */
public class FloorMapHitTest extends AppTestBase {

    @Test
    public void polygonHitTestFindsTheAreaUnderATap() {
        // An L shape made of a 100x40 top strip and a 40x100 left column, with the inner corner at
        // (40, 40); x and y vertex lists are given separately.
        PolyArea l = new PolyArea(1, "L", null, new float[]{0, 100, 100, 40, 40, 0}, new float[]{0, 0, 40, 40, 100, 100});
        assertTrue(l.isInArea(70, 20));
        assertTrue(l.isInArea(20, 80));
        // (20, 40) lies on the line of the inner edge but left of its end at x = 40, so it is
        // inside the column.
        assertTrue(l.isInArea(20, 40));
        // (70, 70) sits in the notch of the L inside the bounding box, so only a true polygon test
        // rejects it.
        assertFalse(l.isInArea(70, 70));
        // One unit right of the right edge and one unit above the top edge must both miss.
        assertFalse(l.isInArea(101, 20));
        assertFalse(l.isInArea(20, -1));

        // List order follows the resource file, as the assertions on indexes 0 and 1 rely on.
        ArrayList<PolyArea> areas = ParseMap.parsePoly(RuntimeEnvironment.getApplication(), R.xml.floor_hospital_zheer);
        assertEquals(5, areas.size());
        assertEquals("急诊楼", areas.get(1).name);
        assertEquals("emergency", areas.get(1).aname);
        assertTrue(areas.get(1).isInArea(80, 240));
        assertFalse(areas.get(0).isInArea(80, 240));

        // Each row holds hospital id, map x, map y, map height and expected area id; tapMap scales
        // y by that height.
        int[][] taps = {{624, 80, 240, 552, 1}, {633, 240, 300, 416, 3}, {623, 100, 380, 460, 4}};
        for (int[] t : taps) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), HospitalViewActivity.class)
                    .putExtra("hospital_name", "H" + t[0]).putExtra("hospital_id", t[0]);
            HospitalViewActivity plan = Robolectric.buildActivity(HospitalViewActivity.class, i).setup().get();
            ImageView image = plan.findViewById(R.id.hospital_view_image);
            FloorGuideTest.tapMap(image, t[1], t[2], t[3]);
            Intent floor = shadowOf(plan).getNextStartedActivity();
            assertEquals(t[4], floor.getIntExtra("id", -1));
            assertEquals(t[0], floor.getIntExtra("hospital_id", 0));
            // x = 310 on the 320-wide map, at the same y, is expected to lie outside every area.
            FloorGuideTest.tapMap(image, 310, t[2], t[3]);
            // getNextStartedActivity removes the intent it returns, so null means the second tap
            // started nothing new.
            assertNull(shadowOf(plan).getNextStartedActivity());
        }
    }
}
