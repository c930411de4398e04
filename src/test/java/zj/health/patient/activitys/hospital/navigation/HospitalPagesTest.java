/*
 * Robolectric tests that follow the hospital screens by clicking real views, then checking the
 * Intent each click started and building the next screen from it, so one test chains several
 * activities. The native introduction is reached from About and the web one from the floor-guide
 * list on the home screen. Both must hand a HospitalLocationModel to the map and nearby screens,
 * and the web one also hands the hospital id to the floor view. The map test builds the model by
 * hand and reads the map controller and overlay state by reflection through field().
 */
package zj.health.patient.activitys.hospital.navigation;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lanrelor.basichosptial.floor.HospitalFloorMainActivity;
import com.lanrelor.basichosptial.floor.HospitalViewActivity;
import com.lanrelor.zj.myg.patient.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.AppTestBase;
import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.activitys.WebFetch;
import zj.health.patient.activitys.more.MoreMainActivity;
import zj.health.patient.model.HospitalLocationModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hospital pages: the native introduction from About and the web one, with their buttons, and the hospital map. */
public class HospitalPagesTest extends AppTestBase {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each click's intent
     * can be read only once and in order. The class-name check fails as soon as a click leads to
     * another screen. When nothing was started, getComponent on the null intent throws.
     */
    private static Intent next(android.app.Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void nativeIntroductionOpensMapAndNearby() {
        MoreMainActivity about = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
        about.findViewById(R.id.more_hospital).performClick();
        HospitalDetailActivity detail = Robolectric.buildActivity(HospitalDetailActivity.class, next(about, HospitalDetailActivity.class)).setup().get();
        // The detail text arrives after setup, so the test polls until the hospital name is shown
        // before it checks the rest of the page.
        waitUntil(() -> texts(detail).contains("省中医院"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(java.util.Arrays.asList(
                "杭州市上城区邮电路54号", "0571-00000001", "中医内科、针灸推拿、骨伤科")));
        // This searches the joined text rather than single entries, so the grade may sit inside a
        // longer line.
        assertTrue(texts(detail).toString().contains("三级甲等中医院"));

        detail.findViewById(R.id.hospital_detail_navigation).performClick();
        HospitalLocationModel model = next(detail, HospitalLocationActivity.class).getParcelableExtra("model");
        assertEquals("省中医院", model.name);
        // The tolerance of 1e-9 means the coordinates must arrive exactly as given. This page
        // passes 30.2529, while the web page passes 30.2548, so each page sends its own values.
        assertEquals(30.2529, model.latitude, 1e-9);
        detail.findViewById(R.id.hospital_detail_navigation_perihery).performClick();
        assertEquals("杭州市", ((HospitalLocationModel) next(detail, HospitalperiheryActivity.class).getParcelableExtra("model")).city);
    }

    @Test
    public void webIntroductionFromFloorGuide() {
        login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.action_9).performClick();
        HospitalFloorMainActivity floors = Robolectric.buildActivity(HospitalFloorMainActivity.class,
                next(home, HospitalFloorMainActivity.class)).setup().get();
        StickyListHeadersListView list = floors.findViewById(R.id.list_view);
        // The click goes to the ListView wrapped inside the sticky-header list, so position 2
        // counts that list's own rows.
        shadowOf(list.getWrappedList()).performItemClick(2);
        Intent toWeb = next(floors, HospitalWebDetailActivity.class);

        HospitalWebDetailActivity web = Robolectric.buildActivity(HospitalWebDetailActivity.class, toWeb).setup().get();
        assertTrue(texts(web).contains("省中医院"));
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded page carries id 625, which the floor-navigation button must pass on later as
        // hospital_id. WebFetch then fetches the same URL to check that the server really serves
        // the address.
        assertEquals("http://127.0.0.1:18080/web/weixin/yydh.htm?action=hospitalDetail&id=625&type=1", url);
        assertTrue(WebFetch.get(url).contains("杭州市上城区邮电路54号"));

        web.findViewById(R.id.hospital_detail_navigation).performClick();
        HospitalLocationModel model = next(web, HospitalLocationActivity.class).getParcelableExtra("model");
        assertEquals(30.2548, model.latitude, 1e-9);
        assertEquals(120.1660, model.longitude, 1e-9);
        web.findViewById(R.id.hospital_detail_floor_navigation).performClick();
        // The default of 0 makes a missing extra fail the check rather than pass.
        assertEquals(625, next(web, HospitalViewActivity.class).getIntExtra("hospital_id", 0));
        web.findViewById(R.id.hospital_detail_navigation_perihery).performClick();
        assertEquals("省中医院", ((HospitalLocationModel) next(web, HospitalperiheryActivity.class).getParcelableExtra("model")).name);
    }

    @Test
    public void mapCentresOnTheHospital() {
        HospitalLocationModel model = new HospitalLocationModel();
        model.name = "省中医院";
        model.city = "杭州市";
        model.latitude = 30.2548;
        model.longitude = 120.1660;
        HospitalLocationActivity map = Robolectric.buildActivity(HospitalLocationActivity.class,
                new Intent().putExtra("model", model)).setup().get();
        assertTrue(texts(map).contains("省中医院"));
        MapView view = map.findViewById(R.id.mapview);
        // Map points are integer microdegrees: 30.2548 × 1,000,000 = 30,254,800 and 120.1660 ×
        // 1,000,000 = 120,166,000. This shows the degrees in the model were scaled without being
        // rounded away.
        assertEquals(30254800, ((GeoPoint) field(view.getController(), "center")).getLatitudeE6());
        assertEquals(120166000, ((GeoPoint) field(view.getController(), "center")).getLongitudeE6());
        // A single overlay holds the marker; its first item must carry the hospital name and the
        // same latitude as the map centre.
        assertEquals(1, view.getOverlays().size());
        Object marker = ((List<?>) field(view.getOverlays().get(0), "items")).get(0);
        assertEquals("省中医院", field(marker, "title"));
        assertEquals(30254800, ((GeoPoint) field(marker, "point")).getLatitudeE6());
    }
}
