/*
 * Shows one hospital on a Baidu map. onCreate reads the HospitalLocationModel from the intent and
 * titles the header with its name. It then builds a GeoPoint from the hospital's latitude and
 * longitude, centres and zooms the map there, and places a single marker in an OverlayHospital
 * layer. The other lifecycle methods pass save, resume, pause and destroy on to the MapView, so
 * the map's own state follows the activity's.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.HospitalLocationModel;
import zj.health.patient.uitls.NumberUtils;

/**
 * Map centred on a hospital, with its marker. The hospital comes as the extra "model".
 */
public class HospitalLocationActivity extends BaseActivity {

    private MapView mMapView;

    HospitalLocationModel locationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_location);
        // The intent is kept across recreation, so it is read every time.
        locationModel = (HospitalLocationModel) getIntent().getParcelableExtra("model");
        // getParcelableExtra returns null when the extra is absent, so starting this screen
        // without "model" throws a NullPointerException here.
        new HeaderView(this).setTitle(locationModel.name);
        mMapView = (MapView) findViewById(R.id.mapview);

        // Baidu GeoPoint takes microdegrees.
        GeoPoint point = new GeoPoint(NumberUtils.m(locationModel.latitude), NumberUtils.m(locationModel.longitude));
        MapController controller = mMapView.getController();
        controller.enableClick(true);
        controller.setZoom(16);
        controller.setCenter(point);

        Drawable mark = getResources().getDrawable(R.drawable.ico_baidu_hospital);
        // The item's title and snippet are the hospital's name and city; the same drawable is set
        // on the item and also passed to the overlay as its default marker.
        OverlayItem item = new OverlayItem(point, locationModel.name, locationModel.city);
        item.setMarker(mark);
        OverlayHospital hospitalOverlay = new OverlayHospital(mark, mMapView);
        hospitalOverlay.addItem(item);
        // Clearing first leaves the hospital layer as the map's only overlay, even if the view
        // already held others.
        mMapView.getOverlays().clear();
        mMapView.getOverlays().add(hospitalOverlay);
        // refresh redraws the map so the new overlay shows without waiting for the user to move
        // it.
        mMapView.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is released before the activity's own teardown runs.
        mMapView.destroy();
        super.onDestroy();
    }

    /**
     * A layer of place markers sharing one marker image; also used by the nearby-places screen.
     */
    public static class OverlayHospital extends ItemizedOverlay<OverlayItem> {

        /**
         * Takes the shared marker image as the default for every item and binds the layer to the
         * map view it draws on.
         */
        public OverlayHospital(Drawable mark, MapView mapView) {
            super(mark, mapView);
        }
    }
}
