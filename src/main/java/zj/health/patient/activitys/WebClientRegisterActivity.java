/*
 * Shows a registration web page in a WebView. Its starting URL is the launching intent's "url"
 * extra followed by AppContext.session. The header's left and right buttons are kept in step with
 * whichever page is loading. Each page start runs judgeWebviewUrl, which sets isFirstPage,
 * btnIsHome and btnIsSearch; back(), home() and onKeyDown read those flags to choose between
 * stepping back in history, loading a page and finishing. MyChromeClient hides the loading view
 * once progress reaches 100, and it swaps the WebView for a full-screen landscape view when the
 * page asks for one.
 */
package zj.health.patient.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.ViewUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebClientRegisterActivity extends BaseLoadViewActivity<Void> {

    private WebView mWebView;
    @InjectView(R.id.header_right_small)
    View homeBtn;
    private HeaderView headerView;
    private FrameLayout mFullscreenContainer;
    private View webHeader;
    private WebChromeClient chromeClient = null;
    /**
     * Non-null only while a page's custom full-screen view is on screen. myCallBack holds the
     * callback to notify when that view is taken down.
     */
    private View myView = null;
    private WebChromeClient.CustomViewCallback myCallBack = null;
    /**
     * While true, the back button and back key finish the activity instead of going back in
     * history.
     */
    boolean isFirstPage = true;
    /**
     * home() reads these two flags. It loads home_url when btnIsHome is set, and otherwise loads
     * the search page once when btnIsSearch is set.
     */
    boolean btnIsHome = true;
    boolean btnIsSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
        BK.inject(this);
        headerView = new HeaderView(this).setRightBackgroud(R.drawable.ico_header_home);
        BK.inject(this);
        // init must run before load(), because it fills home_url and title from the intent.
        init(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // getPhoneAndroidSDK yields 0 when the SDK string cannot be parsed, so hardware
        // acceleration is then not requested.
        if (getPhoneAndroidSDK() >= 14) {
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // The first page loaded is home_url, so the right button starts hidden.
        initViews();
        webHeader = findViewById(R.id.web_header);
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings settings = mWebView.getSettings();
        // 启用javascript
        settings.setJavaScriptEnabled(true);
        // 伪造 User Agent
        final String USER_AGENT_STRING = settings.getUserAgentString() + " Rong/2.0";
        settings.setUserAgentString(USER_AGENT_STRING);
        settings.setSupportZoom(false);// 关闭缩放
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        // With the app cache also disabled, every page is fetched fresh rather than served from
        // cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The loading view is shown here and dismissed by MyChromeClient when progress reaches
        // 100.
        show();
        load();
        // Every page start passes its URL to judgeWebviewUrl. The boolean it returns is ignored
        // here.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                judgeWebviewUrl(url);
            }
        });
        chromeClient = new MyChromeClient();
        mWebView.setWebChromeClient(chromeClient);
    }

    private void initViews() {
        mFullscreenContainer = (FrameLayout) findViewById(R.id.main_content);
        ViewUtils.setGone(homeBtn, true);
    }

    /**
     * Updates the header buttons for the page being loaded; returns true when the
     * error page was reached and the user was sent to log in again.
     */
    private boolean judgeWebviewUrl(String url) {
        boolean res = false;
        // the url carries the session token, so it is not written to the log
        Log.v("HttpClient", "page started");
        // For example, a URL containing home_url hides the right button and sets isFirstPage.
        // btnIsHome and btnIsSearch keep their previous values in that branch.
        if (url.contains(home_url) || url.contains(AppConfig.URL_USER_COMMONT_PATIENTS_1)) {
            Log.v("HttpClient", "home");
            ViewUtils.setGone(homeBtn, true);
            isFirstPage = true;
        } else if (url.contains(AppConfig.URL_REGISTER_FOR_SEARCH_1) || url.contains(AppConfig.URL_REGISTER_FOR_SEARCH_2) || url.contains(AppConfig.URL_REGISTER_FOR_SEARCH_3) || url.contains(AppConfig.URL_REGISTER_FOR_SEARCH_4)) {
            Log.v("HttpClient", "search");
            isFirstPage = false;
            btnIsHome = false;
            btnIsSearch = true;
            ViewUtils.setGone(homeBtn, false);
            headerView.setRightBackgroud(R.drawable.bg_search_unselect);
        } else {
            Log.v("HttpClient", "other");
            isFirstPage = false;
            btnIsHome = true;
            ViewUtils.setGone(homeBtn, false);
            headerView.setRightBackgroud(R.drawable.ico_header_home);
        }
        // This check uses exact equality, unlike the contains tests above. It runs after them, so
        // the header flags are already updated when the session is cleared and login is opened.
        if (url.equals(AppConfig.URL_REGISTER_ERROR)) {
            Log.v("HttpClient", "error");
            AppContext.session = "";
            AppContext.isLogin = false;
            ActivityUtils.startLoginForAction(this);
            Toaster.show(this, R.string.user_status_err);
            res = true;
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 8888, home_url is rebuilt from the current session: type 0 uses
        // URL_REGISTER_HOME, 1 uses URL_USER_REGISTER, and any other value uses
        // URL_USER_COMMONT_PATIENTS. back() then runs.
        if (resultCode == 8888) {
            if (type == 0)
                home_url = AppConfig.URL_REGISTER_HOME + AppContext.session;
            else if (type == 1)
                home_url = AppConfig.URL_USER_REGISTER + AppContext.session;
            else
                home_url = AppConfig.URL_USER_COMMONT_PATIENTS + AppContext.session;
            back();
        }
    }

    @OnClick(R.id.header_left_small)
    public void back() {
        // Steps back only when there is history and the current page is not the first page. The
        // right button is hidden once no history remains, but isFirstPage is not changed here,
        // unlike in onKeyDown.
        if (mWebView.canGoBack() && !isFirstPage) {
            ViewUtils.setGone(homeBtn, false);
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
            if (!mWebView.canGoBack()) {
                ViewUtils.setGone(homeBtn, true);
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.header_right_small)
    public void home() {
        // Without a brace, the else-if pairs with the inner if. When not logged in, isLogin opens
        // login and nothing is loaded.
        if (isLogin())
            if (btnIsHome) {
                ViewUtils.setGone(homeBtn, true);
                mWebView.loadUrl(home_url);
                isFirstPage = true;
            } else if (btnIsSearch) {
                mWebView.loadUrl(AppConfig.URL_REGISTER_SEARCH + AppContext.session);
                btnIsSearch = false;
            }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // Only the back key is consumed (returns true); every other key returns false and is not
        // passed to super. The right button's icon is reset to home before going back, and running
        // out of history marks the page as the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack() && !isFirstPage) {
                headerView.setRightBackgroud(R.drawable.ico_header_home);
                mWebView.goBack();
                if (!mWebView.canGoBack()) {
                    ViewUtils.setGone(homeBtn, true);
                    isFirstPage = true;
                }
            } else {
                finish();
            }
            res = true;
        }
        return res;
    }

    private boolean isLogin() {
        // Reports AppContext.isLogin. When it is false, the login screen is started as a side
        // effect.
        boolean res = true;
        if (!AppContext.isLogin) {
            res = false;
            ActivityUtils.startLoginForAction(this);
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        final int orientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    public static int getPhoneAndroidSDK() {
        int version = 0;
        try {
            // Build.VERSION.SDK is a string, so a parse failure leaves version at 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * type selects which base URL onActivityResult rebuilds home_url from. It defaults to 0 when
     * the extra is absent.
     */
    int type;
    String title;
    String home_url;

    private void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // The session is appended directly, so an empty session leaves the url extra unchanged.
        home_url = getIntent().getStringExtra("url") + AppContext.session;
        title = getIntent().getStringExtra("title");
        if (savedInstanceState != null) {
            // When the activity is recreated, Icepick-saved state is restored over the intent
            // values.
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    private void load() {
        headerView.setTitle(title);
        mWebView.loadUrl(home_url);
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
        // The WebView's history goes into the same bundle, and onRestoreInstanceState reads it
        // back before calling super.
        mWebView.saveState(outState);
        Bundles.saveInstanceState(this, outState);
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

    /**
     * Nothing is delivered through this callback, since getRefreshTask supplies no request.
     */
    @Override
    public void onLoadFinish(Void aVoid) {

    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

    public class MyChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // A message with what set to 200 is passed to dismiss to hide the loading view.
                Message message = Message.obtain();
                message.what = 200;
                dismiss(message);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is shown at a time: a second request is declined at once
            // through its own callback.
            if (myView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The WebView is removed from main_content while the custom view takes its place, and
            // it is added back in onHideCustomView.
            mFullscreenContainer.removeView(mWebView);
            mFullscreenContainer.addView(view);
            myView = view;
            myCallBack = callback;
            //进入横屏
            ViewUtils.setGone(webHeader, true);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a custom view is showing, so an extra call cannot re-add the
            // WebView twice.
            if (myView != null) {
                mFullscreenContainer.removeView(myView);
                myView = null;
                mFullscreenContainer.addView(mWebView);
                myCallBack.onCustomViewHidden();
                // 进入竖屏
                ViewUtils.setGone(webHeader, false);
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output goes to the log with its line number, and the default handling
            // still runs.
            Log.d("ZR", consoleMessage.message() + " at line "
                    + consoleMessage.lineNumber());
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
