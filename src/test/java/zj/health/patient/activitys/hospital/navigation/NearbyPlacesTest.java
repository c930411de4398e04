/*
 * Tests for the nearby-places screen, reached by the same About, detail and nearby path a user
 * takes, so the map starts at the coordinates the detail page sent. Each category button starts a
 * search. Its results arrive later into a ListFragment in list_container and as a marker overlay
 * on the map. places() polls until the expected first name appears. The tests check that the
 * pressed button is disabled while its results are shown, that a row tap recentres the map, and
 * that a second press during a search is refused.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.slidinglayer.SlidingLayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import zj.health.patient.AppTestBase;
import java.util.List;

import zj.health.patient.activitys.more.MoreMainActivity;
import zj.health.patient.model.ListItemHospitalPeriheryModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby places around the hospital: the four category searches, their markers and the list. */
public class NearbyPlacesTest extends AppTestBase {

    /**
     * The detail page must finish loading before the nearby button is pressed, because the model
     * it sends is filled from the loaded data.
     */
    private HospitalperiheryActivity openFromHospitalPage() {
        MoreMainActivity about = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        about.findViewById(R.id.more_hospital).performClick();
        HospitalDetailActivity detail = Robolectric.buildActivity(HospitalDetailActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(detail).contains("省中医院"));
        detail.findViewById(R.id.hospital_detail_navigation_perihery).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(HospitalperiheryActivity.class, intent).setup().get();
    }

    /**
     * This polls on the first item's name, not just on the count, because a later search starts
     * while the previous category's list is still non-empty. Waiting on the count alone would
     * return the old list. The fragment is looked up again at the end, since a new search may have
     * replaced it.
     */
    private static ListView places(HospitalperiheryActivity nearby, String first) {
        waitUntil(() -> {
            ListFragment f = (ListFragment) nearby.getSupportFragmentManager().findFragmentById(R.id.list_container);
            return f != null && f.getView() != null && f.getListView().getCount() > 0
                    && first.equals(((ListItemHospitalPeriheryModel) f.getListView().getItemAtPosition(0)).name);
        });
        return ((ListFragment) nearby.getSupportFragmentManager().findFragmentById(R.id.list_container)).getListView();
    }

    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            sb.append(((ListItemHospitalPeriheryModel) list.getItemAtPosition(i)).name).append(',');
        }
        return sb.toString();
    }

    @Test
    public void pharmacyHotelBankStationAroundTheHospital() {
        HospitalperiheryActivity nearby = openFromHospitalPage();
        MapView map = nearby.findViewById(R.id.mapview);
        // 30,252,900 is 30.2529 × 1,000,000, the latitude the native detail page passed.
        assertEquals(30252900, ((GeoPoint) field(map.getController(), "center")).getLatitudeE6());
        // The list button stays hidden until a search has results. Pressing it and idling the main
        // looper shows the result texts on screen.
        assertEquals(View.GONE, nearby.findViewById(R.id.header_right_small).getVisibility());

        nearby.findViewById(R.id.hospital_perihery_medicine_store).performClick();
        ListView list = places(nearby, "海王星辰药店");
        assertEquals(View.VISIBLE, nearby.findViewById(R.id.header_right_small).getVisibility());
        nearby.findViewById(R.id.header_right_small).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(nearby).toString(), texts(nearby).containsAll(java.util.Arrays.asList("老百姓大药房", "胡庆余堂国药号", "解放路38号", "271米")));
        // This name is not in the search's results, so the screen shows only what the search
        // returned.
        assertFalse(texts(nearby).contains("九洲大药房"));
        assertFalse(nearby.findViewById(R.id.hospital_perihery_medicine_store).isEnabled());
        // The results go into a second overlay at index 1, with one item per place. Here there are
        // three, and the first matches the first list row.
        assertEquals(2, map.getOverlays().size());
        assertEquals(3, ((List<?>) field(map.getOverlays().get(1), "items")).size());
        assertEquals("海王星辰药店", field(((List<?>) field(map.getOverlays().get(1), "items")).get(0), "title"));

        ListItemHospitalPeriheryModel second = (ListItemHospitalPeriheryModel) list.getItemAtPosition(1);
        shadowOf(list).performItemClick(1);
        assertFalse(((SlidingLayer) nearby.findViewById(R.id.sliding_layer)).isOpened());
        // The row model's latitude is cast straight to int and compared with the E6 centre, so
        // these models hold microdegrees rather than degrees.
        assertEquals((int) second.latitude, ((GeoPoint) field(map.getController(), "center")).getLatitudeE6());

        String[] firsts = {"如家快捷酒店", "中国工商银行", "邮电路公交站"};
        int[] buttons = {R.id.hospital_perihery_hotel, R.id.hospital_perihery_bank, R.id.hospital_perihery_station};
        for (int i = 0; i < 3; i++) {
            nearby.findViewById(buttons[i]).performClick();
            list = places(nearby, firsts[i]);
            // No new row contains the character found in the pharmacy names, so each search
            // replaces the list instead of adding to it.
            assertFalse(names(list).contains("药"));
            // The pharmacy button is enabled again once another category is chosen.
            assertTrue(nearby.findViewById(R.id.hospital_perihery_medicine_store).isEnabled());
            if (i == 1) {
                assertEquals("中国工商银行,中国建设银行,中国银行,", names(list));
            }
        }
    }

    @Test
    public void secondPressWhileSearchingKeepsTheFirstResults() {
        HospitalperiheryActivity nearby = openFromHospitalPage();
        nearby.findViewById(R.id.hospital_perihery_hotel).performClick();
        nearby.findViewById(R.id.hospital_perihery_bank).performClick();
        // While the hotel search is still running, the bank press only shows the loading toast.
        // The list then fills with hotels and no bank.
        assertEquals(nearby.getString(R.string.dialog_loading_text), ShadowToast.getTextOfLatestToast());
        String shown = names(places(nearby, "如家快捷酒店"));
        assertTrue(shown, shown.contains("汉庭酒店") && !shown.contains("银行"));
    }
}
