/*
 * Shows a hospital on a Baidu map and searches for nearby places in one of four categories,
 * drawing the hits as markers and listing them in a fragment. onCreate binds the views, reads the
 * hospital from the intent, centres the map and draws the hospital marker. A category button calls
 * change, which recentres on the hospital and starts an asynchronous POI search. searchListener
 * receives the result, rebuilds hospitalMapList, swaps in a new list fragment and calls dataChange
 * to add the markers. The loading flag, butFlag and geoPoint are shared between these steps, and
 * bus events arrive only between onResume and onPause.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.HospitalPeriheryEvent;
import zj.health.patient.event.LocationEvent;
import zj.health.patient.model.HospitalLocationModel;
import zj.health.patient.model.ListItemHospitalPeriheryModel;
import zj.health.patient.uitls.NumberUtils;
import zj.health.patient.uitls.Toaster;

public class HospitalperiheryActivity extends BaseFragmentActivity {

	/**
	 * Marker drawables indexed by category flag minus one; the static block fills them in the same
	 * order as the button flags: medicine store, hotel, bank, station.
	 */
	private static int[] icos = new int[4];

	HospitalLocationModel locationModel;

	private HospitalMapListFragment mapFragment;

	@InjectView(R.id.sliding_layer)
	SlidingLayer layer;

	@InjectView(R.id.hospital_perihery_bank)
	ImageButton bank;
	@InjectView(R.id.hospital_perihery_hotel)
	ImageButton hotel;
	@InjectView(R.id.hospital_perihery_medicine_store)
	ImageButton medicineStore;
	@InjectView(R.id.hospital_perihery_station)
	ImageButton station;

	// Map use
	@InjectView(R.id.mapview)
	MapView mMapView;

	/**
	 * Search keywords from a string array resource, indexed by flag minus one, so the array needs
	 * at least four entries.
	 */
	private String[] SEARCH_KEYS;

	/**
	 * Set by change before a search and cleared at the start of dataChange, so a second category
	 * tap is refused with a toast until a result arrives.
	 */
	private boolean loading;

	private HospitalperiheryFragment fragment;

	private String hospitalName;
	private String hospitalCity;

	private double latitude;
	private double longitude;

	private HeaderView headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_hospital_perihery);
		// Binding must follow setContentView so the injected ids exist in the layout.
		BK.inject(this);
		init(savedInstanceState);
		headerView = new HeaderView(this).setTitle(
				R.string.hospital_perihery_title).setRightBackgroudNotShow(
						R.drawable.ico_right_more);
		initData();
		initLocation();
		hospitalLocation();
	}

	private void initData() {
		mMapController = mMapView.getController();
		mMapController.enableClick(true);
		// Zoom 20 is set once here; later calls only move the centre.
		mMapController.setZoom(20);
		initSearch();
		SEARCH_KEYS = getResources().getStringArray(R.array.map_search_keys);
		hospitalMapList = new ArrayList<ListItemHospitalPeriheryModel>();
	}

	private MapController mMapController = null;

	private void initSearch(){
		mkSearch = new MKSearch();
		mkSearch.init(AppContext.appContext().getBaiduMap(), searchListener);
	}

	private MKSearch mkSearch = null;
	/**
	 * Search centre and the reference point handed to list items and the fragment; initLocation
	 * resets it to the hospital, and a location event moves it.
	 */
	private GeoPoint geoPoint;

	private void initLocation() {
		// Degrees are scaled to integer microdegrees for GeoPoint, e.g. latitude 30.5 becomes
		// 30500000, with any fraction past six places cut off.
		geoPoint = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
		mMapController.setCenter(geoPoint);
		hospitalLocation();
	}

	private void hospitalLocation() {
		GeoPoint geoPoint = new GeoPoint(NumberUtils.m(latitude),
				NumberUtils.m(longitude));
		Drawable mark = getResources().getDrawable(R.drawable.ico_baidu_hospital);
		OverlayItem item = new OverlayItem(geoPoint, hospitalName, hospitalName);
		item.setMarker(mark);
		HospitalLocationActivity.OverlayHospital hospitalOverlay = new HospitalLocationActivity.OverlayHospital(mark, mMapView);
		hospitalOverlay.addItem(item);
		// Clearing all overlays first leaves only the hospital marker, so switching category also
		// wipes the markers of the previous one.
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(hospitalOverlay);
		mMapView.refresh();
	}

	/**
	 * On first start and after a restart the model comes from the intent extra "model", which the
	 * system keeps on recreation. Either way it must be non-null, or the field reads below throw.
	 */
	private void init(Bundle savedInstanceState) {
		locationModel = (HospitalLocationModel) getIntent().getParcelableExtra(
				"model");
		if (savedInstanceState != null) {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		hospitalName = locationModel.name;
		hospitalCity = locationModel.city;
		latitude = locationModel.latitude;
		longitude = locationModel.longitude;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
		// 在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState(Bundle)，保存地图当前的状态
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
		// Registering here and unregistering in onPause limits bus deliveries to while the
		// activity is resumed.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mMapView.onPause();
		BusProvider.getInstance().unregister(this);
	}

	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mMapView.destroy()，实现地图生命周期管理
		mMapView.destroy();
		super.onDestroy();
	}

	ArrayList<ListItemHospitalPeriheryModel> hospitalMapList;

	@Subscribe
	public void dataChange(HospitalPeriheryEvent event) {
		// Clearing loading before the null check means any call, even with a null event, lets the
		// next search start.
		loading = false;
		if (event == null)
			return;

		// A nonzero status only updates the header: its load state is turned off, and the right
		// button is hidden when the event is empty and its status is not 200, shown otherwise.
		if (event.status != 0) {
			headerView.setLoad(false);
			if (event.isEmpty && event.status != 200) {
				headerView.goneRight(true);
			} else {
				headerView.goneRight(false);
			}
		} else {
			// Flag 1 to 4 picks the icon; this overlay is added on top of the hospital overlay
			// without clearing it.
			Drawable mark = getResources().getDrawable(icos[event.flag - 1]);
			HospitalLocationActivity.OverlayHospital hospitalOverlay = new HospitalLocationActivity.OverlayHospital(mark, mMapView);
			List<ListItemHospitalPeriheryModel> ds = event.datas;
			if (ds == null || ds.isEmpty())
				return;

			int lenght = ds.size();
			for (int i = 0; i < lenght; i++) {
				ListItemHospitalPeriheryModel model = ds.get(i);
				// Item coordinates are cast to int as given, without the microdegree scaling
				// initLocation applies.
				GeoPoint geoPoint = new GeoPoint((int) model.latitude, (int) model.longitude);
				OverlayItem item = new OverlayItem(geoPoint, model.name, model.address);
				item.setMarker(mark);
				hospitalOverlay.addItem(item);
			}
			mMapView.getOverlays().add(hospitalOverlay);
			mMapView.refresh();
		}
	}

	private MKSearchListener searchListener = new MKSearchListener() {


		@Override
		public void onGetShareUrlResult(MKShareUrlResult arg0, int arg1,
				int arg2) {

		}

		@Override
		public void onGetAddrResult(MKAddrInfo arg0, int arg1) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			if (iError != 0 || result == null) {
				Toaster.show(getApplicationContext(), R.string.baidu_no_data);
				return;
			}
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			if (error != 0 || res == null) {
				Toaster.show(getApplicationContext(), R.string.baidu_no_data);
			}
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			// 错误号可参考MKEvent中的定义
			if (error == 0 && res != null) {

				// This first call clears loading and updates the header before the list and
				// markers are rebuilt.
				dataChange(new HospitalPeriheryEvent(false, 200));
				ArrayList<MKPoiInfo> mkInfoList = res.getAllPoi();
				if (mMapView.getOverlays() != null) {
					initHospitalMapList(mkInfoList);
					// butFlag was recorded by change when the search started, so the markers use
					// that category's icon.
					changeOnMap(butFlag);
					// 找到poi检索结果，定位到第一个有坐标的poi的位置
					if (res.getCurrentNumPois() > 0) {
						for (MKPoiInfo info : res.getAllPoi()) {
							if (info.pt != null) {
								mMapView.getController().animateTo(info.pt);
								break;
							}
						}
					} else if (res.getCityListNum() > 0) {
						// 当在设置的城市中未找到结果，但在其他城市找到结果时，提示
						String strInfo = "在";
						// For cities A and B the message reads 在A,B,找到结果, with a comma after each
						// city.
						for (int i = 0; i < res.getCityListNum(); i++) {
							strInfo += res.getCityListInfo(i).city;
							strInfo += ",";
						}
						strInfo += "找到结果";
						Toast.makeText(HospitalperiheryActivity.this, strInfo,
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				// On an error code or a null result the header is updated through an empty event
				// and a toast is shown; no markers are drawn.
				dataChange(new HospitalPeriheryEvent(true, -1));
				Toaster.show(getApplicationContext(), R.string.baidu_no_data);
			}
		}

		private void initHospitalMapList(ArrayList<MKPoiInfo> mkList) {
			// Each POI becomes a list item built with the current geoPoint, replacing the previous
			// category's entries.
			if (hospitalMapList.size() > 0)
				hospitalMapList.clear();
			for (MKPoiInfo info : mkList) {
				ListItemHospitalPeriheryModel item = new ListItemHospitalPeriheryModel(
						info, geoPoint);
				hospitalMapList.add(item);
			}

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			if (error != 0 || res == null) {
				Toaster.show(getApplicationContext(), R.string.baidu_no_data);
			}
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			if (error != 0 || res == null) {
				Toaster.show(getApplicationContext(), R.string.baidu_no_data);
			}
		}

	};

	int butFlag;

	@Subscribe
	public void location(LocationEvent event) {
		open();
		// Coordinates are cast to int as given, without microdegree scaling; open toggles the
		// sliding layer, so this call may close it instead of opening it.
		geoPoint = new GeoPoint((int)event.latitude,(int)event.longitude);
		mMapController.setCenter(geoPoint);
	}

	private void change(int flag) {
		if(loading){
			Toaster.show(this, R.string.dialog_loading_text);
			return;
		}
		headerView.setLoad(true);
		loading = true;
		// Resets geoPoint to the hospital, so the search always runs around the hospital even
		// after a location event moved the centre.
		initLocation();
		hospitalLocation();
		butFlag = flag;
		// Searches with the category keyword within a radius of 3000 around geoPoint; the result
		// arrives later in onGetPoiResult.
		mkSearch.poiSearchNearBy(SEARCH_KEYS[flag - 1], geoPoint, 3000);
	}

	private void changeOnMap(int flag) {
		// A new fragment replaces the list each time; commitAllowingStateLoss lets the swap go
		// through even after the activity state has been saved.
		mapFragment = HospitalMapListFragment.newInstance(hospitalMapList, 0,geoPoint);
		getSupportFragmentManager().beginTransaction().replace(R.id.list_container, mapFragment).commitAllowingStateLoss();
		dataChange(new HospitalPeriheryEvent(hospitalMapList, flag));
	}

	@OnClick({ R.id.hospital_perihery_medicine_store,
		R.id.hospital_perihery_hotel, R.id.hospital_perihery_bank,
		R.id.hospital_perihery_station })
		public void medicineStore(View view) {
		// Re-enables all four buttons and then disables the tapped one, so the current category
		// cannot be tapped again.
		bank.setEnabled(true);
		hotel.setEnabled(true);
		medicineStore.setEnabled(true);
		station.setEnabled(true);
		view.setEnabled(false);
		switch (view.getId()) {
		case R.id.hospital_perihery_medicine_store:
			change(1);
			break;
		case R.id.hospital_perihery_hotel:
			change(2);
			break;
		case R.id.hospital_perihery_bank:
			change(3);
			break;
		case R.id.hospital_perihery_station:
			change(4);
			break;

		default:
			break;
		}
		}

		static {
			icos[0] = R.drawable.ico_baidu_medicine_store;
			icos[1] = R.drawable.ico_baidu_hotel;
			icos[2] = R.drawable.ico_baidu_bank;
			icos[3] = R.drawable.ico_baidu_stations;
		}

		@OnClick(R.id.header_right_small)
		public void open() {
			// Toggles the sliding layer with animation, opening it when closed and closing it when
			// open.
			if (!layer.isOpened()) {
				layer.openLayer(true);
			} else {
				layer.closeLayer(true);
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back closes an open sliding layer and consumes the key; otherwise the default
			// handling runs.
			if (keyCode == KeyEvent.KEYCODE_BACK && layer.isOpened()) {
				layer.closeLayer(true);
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	}
