/*
 * Shows one web page in a WebView under a header title, and handles full-screen custom views such
 * as page video. The page is chosen by type: 0 and 1 load fixed disclaimer and about-us addresses
 * from AppConfig, and any other value loads the url and title passed in. type, url and title come
 * from the intent on a fresh start and from the saved state on recreation, so init must run before
 * load. MyChromeClient ends the loading state at full progress and swaps the WebView for the
 * custom view in landscape full screen; a back press leaves full screen first.
 */
package zj.health.patient.activitys;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public class WebClientActivity extends BaseLoadViewActivity<Void> {
	// 公共头
	private HeaderView headerView;
	// 访问地址
	private WebView mWebView;
	// 全屏容器
	private FrameLayout mFullscreenContainer;

	private WebChromeClient chromeClient = null;
	// 顶层容器
	private View myView = null;
	/**
	 * Kept with myView and called when the custom view is hidden.
	 */
	private WebChromeClient.CustomViewCallback myCallBack = null;
	// 标题
	String title;
	// Url
	String url;
	// 引导页类型区分:0为免责声明，1为关于我们，其他为自定义
	int type;
	// 头菜单
	private View webHeader;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		headerView = new HeaderView(this);
		BK.inject(this);
		// 获得页面参数
		init(savedInstanceState);
		// 锁定竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 打开硬件加速
		if (getPhoneAndroidSDK() >= 14) {
			// Runs for API level 14 or higher; when the version string cannot be parsed,
			// getPhoneAndroidSDK returns 0 and the flag is skipped.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		initViews();
		webHeader=findViewById(R.id.web_header);
		mWebView = (WebView) findViewById(R.id.webview);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// The platform's default user agent is kept and the suffix is appended after a space.
		String USER_AGENT_STRING = settings.getUserAgentString() + " Rong/2.0";
		settings.setJavaScriptEnabled(true);
		settings.setUserAgentString(USER_AGENT_STRING);
		// 不支持放大缩小
		settings.setSupportZoom(false);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		mWebView.setWebViewClient(new WebViewClient());
		chromeClient = new MyChromeClient();
		mWebView.setWebChromeClient(chromeClient);
		show();
		load();
	}

	private void initViews() {
		mFullscreenContainer = (FrameLayout) findViewById(R.id.main_content);
	}

	@Override
	public void onBackPressed() {
		// While a custom view is showing, back only leaves full screen; the activity closes on the
		// next back press.
		if (myView == null) {
			super.onBackPressed();
		} else {
			chromeClient.onHideCustomView();
		}
	} 

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int orientation = newConfig.orientation;
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Parses the string Build.VERSION.SDK: "19" gives 19, and a NumberFormatException leaves 0.
	 */
	public static int getPhoneAndroidSDK() {
		int version = 0;
		try {
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return version;
	}

	final class InJavaScriptLocalObj {
		public void showSource(String html) {
			Log.v("HttpClient", "html = " + html);
		}
	}

	/**
	 * 初始化页面内容
	 * @param savedInstanceState
	 */
	private void init(Bundle savedInstanceState) {
		// A fresh start reads the extras, with type defaulting to 0. A recreation restores the
		// fields from the saved state instead.
		if (savedInstanceState == null) {
			type = getIntent().getIntExtra("type", 0);
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
			type = savedInstanceState.getInt("web_client_type", 0);
			url = savedInstanceState.getString("web_client_url");
			title = savedInstanceState.getString("web_client_title");
		}
	}

	/**
	 * 具体注释见开头
	 */
	private void load() {
		// For types 0 and 1 the passed url is replaced by the fixed address and the title by a
		// string resource, so the replaced address is what gets saved. Example: with no type
		// extra, type is 0 and the disclaimer page loads.
		switch (type) {
			case 0:
				headerView.setTitle(R.string.more_s);
				url=AppConfig.DISCLAIMER_URL;
				break;
			case 1:
				headerView.setTitle(R.string.more_about_app);
				url=AppConfig.DISCLAIMER_ABOUT_US;
				break;
			default:
				headerView.setTitle(title);
				break;
		}
		mWebView.loadUrl(url);
	}

	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mWebView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView's own state and the three page fields are stored together so init can
		// rebuild the same page.
		mWebView.saveState(outState);
		Bundles.saveInstanceState(this, outState);
		outState.putInt("web_client_type", type);
		outState.putString("web_client_url", url);
		outState.putString("web_client_title", title);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		mWebView.restoreState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected int loadResId() {
		return R.id.webview_loading;
	}

	@Override
	protected int contentResId() {
		return R.id.webview;
	}

	@Override
	public void onLoadFinish(Void t) {
	}

	
	@Override
	public ListPagerRequestListener getRefreshTask() {
		return null;
	}
	/**
	 * 处理加载进度和全屏视频
	 */
	public class MyChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Only full progress ends the loading state; earlier progress values are ignored.
			if (progress == 100) {
				Message msg = Message.obtain();
				msg.what = 200;
				dismiss(msg);
			}
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// if a view already exists then immediately terminate the new one
			if (myView != null) {
				callback.onCustomViewHidden();
				return;
			}
			// The WebView is taken out of the container so the custom view fills it;
			// onHideCustomView adds it back.
			mFullscreenContainer.removeView(mWebView);
			mFullscreenContainer.addView(view);
			myView = view;
			myCallBack = callback;
			ViewUtils.setGone(webHeader, true);
			//进入全屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		@Override
		public void onHideCustomView() {
			// Reverses onShowCustomView: puts the WebView back, notifies the saved callback, shows
			// the header, clears full screen and returns to portrait; does nothing when no custom
			// view is shown.
			if (myView != null) {
				mFullscreenContainer.removeView(myView);
				myView = null;
				mFullscreenContainer.addView(mWebView);
				myCallBack.onCustomViewHidden();
				ViewUtils.setGone(webHeader, false);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Page console output is logged with its source and line before the default handling.
			Log.d("ZR", consoleMessage.message() + " at " +  
					consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());  
			return super.onConsoleMessage(consoleMessage);
		}
	}
}
