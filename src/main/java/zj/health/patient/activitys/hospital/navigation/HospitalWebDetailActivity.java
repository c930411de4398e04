/*
 * Shows one hospital's detail page in a WebView, with a header image and buttons for map
 * navigation, surrounding places and a floor guide. The id, name and coordinates come from intent
 * extras. onCreate loads a URL built from the id, sends every link the page follows to
 * Utils.openUrl, and calls dismiss once loading reaches 100 percent. init turns the coordinate
 * extras into a location model and initUI picks a header drawable by id. The click handlers pass
 * that model, or the id and name, on to other activities.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;
import butterknife.OnClick;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.basichosptial.floor.HospitalViewActivity;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.Utils;
import com.pelvofen.widget.SquareImageView;

import zj.health.patient.AppConfig;
import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.HospitalDetail;
import zj.health.patient.model.HospitalLocationModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.NumberUtils;

@SuppressLint("SetJavaScriptEnabled")
public class HospitalWebDetailActivity extends BaseLoadViewActivity<HospitalDetail> {

	/**
	 * Required extra. It is used for the page URL, the header image choice and the floor-guide
	 * check.
	 */
	@InjectExtra("hospital_id")
	int hospital_id;// 医院ID

	@InjectExtra("hospital_name")
	String hospital_name;// 医院名称

	@InjectExtra("location_longitude")
	String location_longitude;// 经度

	/**
	 * Arrives as text and is parsed to a double in init, together with location_longitude.
	 */
	@InjectExtra("location_latitude")
	String location_latitude;// 纬度

	@InjectView(R.id.hospital_detail_description)
	SquareImageView image;

	/**
	 * Built by init from the extras and rebuilt by onLoadFinish from a HospitalDetail. It is sent
	 * as the "model" extra to the location and periphery activities.
	 */
	private HospitalLocationModel locationModel;

	/**
	 * Guards all three click handlers, which do nothing while it is false. Both init and
	 * onLoadFinish set it once the location model is filled.
	 */
	private boolean loadFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BI.restoreInstanceState(this,savedInstanceState);
		setContentView(R.layout.layout_hospital_description_2);
		BK.inject(this);
		new HeaderView(this).setTitle(hospital_name);
		final WebView myWebView = (WebView) findViewById(R.id.webview);
		myWebView.getSettings().setJavaScriptEnabled(true);
		this.show();
		// For hospital 623 this loads AppConfig.HOSPITAL_URL followed by "623&type=1".
		myWebView.loadUrl(AppConfig.HOSPITAL_URL+hospital_id+"&type=1");

		myWebView.setWebViewClient(new WebViewClient() {

			// Returning true stops the WebView from loading the link itself, so every link
			// followed from the page is handed to Utils.openUrl instead.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Utils.openUrl(HospitalWebDetailActivity.this, url);
				return true;
			}

		});
		// 进度条控制
		myWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// 该方法回调时说明页面加载完成
				if (progress == 100) {

					// Progress reaches 100 once a load finishes. A message with what = 200 is then
					// passed to dismiss.
					Message m = Message.obtain();
					m.what = 200;
					dismiss(m);

				}
			}
		});
		init();
		initUI();
	}
	/**
	 * Double.parseDouble throws a NumberFormatException for non-numeric coordinate text and a
	 * NullPointerException for null, which would end onCreate.
	 */
	private void init(){
		locationModel=new HospitalLocationModel();
		locationModel.latitude=Double.parseDouble(location_latitude);
		locationModel.longitude=Double.parseDouble(location_longitude);
		locationModel.name=hospital_name;
		locationModel.city=this.getResources().getString(R.string.hospital_location_city);
		loadFinish=true;
	}
	private void initUI(){
		// Each known hospital id gets its own drawable. For example, 630 shows
		// hospital_des_hangzhong_630, and any id not listed, such as 700, falls back to
		// bg_acticle_default.
		switch (hospital_id) {
		case 623:
			image.setImageResource(R.drawable.hospital_des_zheyi_623);
			break;
		case 624:
			image.setImageResource(R.drawable.hospital_des_zheer_624);
			break;
		case 625:
			image.setImageResource(R.drawable.hospital_des_shengzhong_625);
			break;
		case 626:
			image.setImageResource(R.drawable.hospital_des_zhe_reming_626);
			break;
		case 627:
			image.setImageResource(R.drawable.hospital_des_ertong_627);
			break;
		case 628:
			image.setImageResource(R.drawable.hospital_des_shengfubao_628);
			break;
		case 629:
			image.setImageResource(R.drawable.hospital_des_saoyifu_629);
			break;
		case 630:
			image.setImageResource(R.drawable.hospital_des_hangzhong_630);
			break;
		case 631:
			image.setImageResource(R.drawable.hospital_des_kouqiang_631);
			break;
		case 632:
			image.setImageResource(R.drawable.hospital_des_hangdiyi_632);
			break;
		case 633:
			image.setImageResource(R.drawable.hospital_des_kouqiang_633);
			break;
		case 639:
			image.setImageResource(R.drawable.hospital_des_xinghua_639);
			break;
		case 641:
			image.setImageResource(R.drawable.hospital_des_kouqiang_641);
			break;
		case 2702:
			image.setImageResource(R.drawable.hospital_des_zhe_jiang_2702);
			break;
		default:
			image.setImageResource(R.drawable.bg_acticle_default);
			break;
		}
		
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with the BI.restoreInstanceState call in onCreate.
		BI.saveInstanceState(this,outState);
	}

	@Override
	public ListPagerRequestListener getRefreshTask() {
		return null;
	}

	@Override
	protected int loadResId() {
		return R.id.hospital_detail_loading;
	}

	@Override
	protected int contentResId() {
		return R.id.webview;
	}

	@OnClick(R.id.hospital_detail_navigation_perihery)
	public void perhery() {
		if (loadFinish) {
			Intent intent = new Intent(this,
					HospitalperiheryActivity.class);
			intent.putExtra("model", locationModel);
			startActivity(intent);
		}
	}
	@OnClick(R.id.hospital_detail_navigation)
	public void navigation() {
		if (loadFinish) {
			Intent intent = new Intent(this, HospitalLocationActivity.class);
			intent.putExtra("model", locationModel);
			startActivity(intent);
		}
	}
	@OnClick(R.id.hospital_detail_floor_navigation)
	public void floor() {
		if(loadFinish){
			// Only these eight ids open HospitalViewActivity, with the name and id as extras. Any
			// other id, such as 626 or 641, makes the button do nothing.
			switch (hospital_id) {
			case 623:
			case 624:
			case 625:
			case 628:
			case 629:
			case 631:
			case 633:
			case 639:
				Intent intent = new Intent(this, HospitalViewActivity.class);
				intent.putExtra("hospital_name", hospital_name);
				intent.putExtra("hospital_id", hospital_id);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onLoadFinish(HospitalDetail model) {

		// Replaces the model built by init. Coordinates come from the loaded model through
		// NumberUtils.d, and the city is always set to 上海市 rather than the string resource used in
		// init.
		locationModel = new HospitalLocationModel();
		locationModel.latitude = NumberUtils.d(model.latitude);
		locationModel.longitude = NumberUtils.d(model.longitude);
		locationModel.name = model.name;
		locationModel.city = "上海市";
		loadFinish = true;

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the drawable from the image view after the base class's onDestroy has run.
		image.setImageDrawable(null);
		

	}

}
