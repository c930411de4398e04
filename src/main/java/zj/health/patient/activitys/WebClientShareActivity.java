/*
 * Shows a page in a WebView and, when the page navigates to a result URL, turns that URL's query
 * parameters into share content for several platforms through the Umeng social SDK. onCreate
 * injects views, init builds real_url from the intent or saved state, initUI configures the
 * WebView and loads it, and configPlatforms registers the share handlers. The WebViewClient
 * callbacks drive the rest: they toggle the share bar, parse share parameters and start login on
 * the register-error URL. A result code of 8888 rebuilds real_url, reloads the page and sets
 * loginError, so leaving the page then closes it with a tip.
 */
package zj.health.patient.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.AppConfig;
import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.Toaster;

public class WebClientShareActivity extends BaseLoadViewActivity<Void> {

    private HeaderView headerView;
    @InjectView(R.id.webview_loading)
    ProgressBar pb_loading;
    @InjectView(R.id.webview)
    WebView mWebView;
    @InjectView(R.id.layout_share)
    View shareView;
    private WebChromeClient chromeClient = null;
    /**
     * The single controller that all platform handlers, share contents and share calls in this
     * activity go through, obtained under a fixed descriptor key.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.zyyy.umeng.share");
    //type 为0 时在url后追加session，否则替换url中的占位符
    int type;
    /**
     * The URL actually loaded: url with the session appended or substituted in by resetUrl.
     */
    String real_url;
    //保存原始url,用于登录回到页面刷新
    String url;
    //回调最终的url地址
    String jumpUrl;
    String title;
    //编码传回的信息
    String actName;
    String introduction;
    String logo;
    String actID;
    
    //分享的信息
    public static String[] SHARE_INFOS = new String[] { "actName=", "introduction=", "logo=", "jumpUrl=","actID="};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview_share);
        BK.inject(this);
        headerView = new HeaderView(this);
        BK.inject(this);
        init(savedInstanceState);
        initUI();
        configPlatforms();
    }
    
    
    /**
     * With no saved state it reads from the intent and derives real_url, and a missing "type"
     * defaults to 0. After recreation it takes real_url back from the bundle instead of
     * recomputing it, so the session that was in force when the state was saved is kept.
     */
    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            type = getIntent().getIntExtra("type", 0);
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            resetUrl();
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            type = savedInstanceState.getInt("type", 0);
            url = savedInstanceState.getString("url");
            real_url = savedInstanceState.getString("real_url");
            title = savedInstanceState.getString("title");
        }

    }

    /**
     * Example: type 0, url "p?a=1" and session "S" give "p?a=1&s=S". Any other type replaces every
     * "%s1%" in url with the session and every "%s2%" with "1", and needs a non-null url.
     */
    private void resetUrl() {
        if (type == 0) {
            real_url = new StringBuilder().append(url).append("&s=").append(AppContext.session).toString();
        } else {
            real_url = url.replace("%s1%", AppContext.session).replace("%s2%", "1");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 8888 is handled, and the request code is ignored. real_url is rebuilt
        // from the kept original url so the current AppContext.session takes the old one's place,
        // then the page reloads.
        if (resultCode == 8888) {
            resetUrl();
            load();
            loginError = true;
        }

    }

    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
    private void initUI() {

        // Build.VERSION.SDK is parsed as an int. API level 14 and up gets hardware acceleration on
        // the window, and a parse failure returns 0, which skips it.
        if (getPhoneAndroidSDK() >= 14) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                 WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        // Keeps the WebView's default user agent and adds " Rong/2.0" at its end.
        String USER_AGENT_STRING = new StringBuilder().append(settings.getUserAgentString()).append(" Rong/2.0")
                .toString();
        settings.setUserAgentString(USER_AGENT_STRING);
        settings.setSupportZoom(false); // 不支持缩放
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
           
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every navigation shows the loading state and hides the share bar. The bar comes
                // back only in onPageFinished for a result URL.
                show();
                // 日志中隐藏session
                String session = AppContext.session;
                // The session is masked as "***" in the log. The null or empty check matters:
                // replacing an empty string would insert "***" between every character of the URL.
                Log.v("HttpClient", "url = " + (session == null || session.length() == 0 ? url : url.replace(session, "***")));
                ViewUtils.setGone(shareView, true);
                //截获
                if (url.contains("action=result")) {
                    parseShareInfoString(url);
                    
                } else if (url.contains(AppConfig.URL_REGISTER_ERROR)) {
                    // The stale session is cleared and the login flag reset before the login
                    // screen is opened.
                    AppContext.session = "";
                    AppContext.isLogin = false;
                    ActivityUtils.startLoginForAction(WebClientShareActivity.this);
                } 
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (url.contains("action=result")) {
                    ViewUtils.setGone(shareView, false);
                }
                // Loading is dismissed with a what=200 message on every finished page, whether or
                // not it is a result page.
                Message msg = Message.obtain();
                msg.what = 200;
                dismiss(msg);
                super.onPageFinished(view, url);
            }

        });
        // Overrides MyChromeClient.onProgressChanged with the same check, so loading is also
        // dismissed when progress reaches 100. For one page this dismiss and the one in
        // onPageFinished can both fire.
        chromeClient = new MyChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (newProgress == 100) {
                    Message msg = Message.obtain();
                    msg.what = 200;
                    dismiss(msg);
                }

            }
        };
        mWebView.setWebChromeClient(chromeClient);
        load();

    }

    /**
     * Example: "h?action=result&actName=<enc>&jumpUrl=p?x=1&actID=7" splits on "&" into four
     * segments. The first matches no prefix; the rest fill actName, jumpUrl and actID, and jumpUrl
     * becomes "p?x=1&actID=7". Values are not URL-decoded, and a jumpUrl holding its own "&" is
     * cut at that point. A field whose segment is absent keeps its earlier value.
     */
    private void parseShareInfoString(String url) {
        String[] shares = url.split("&");
        for(int i = 0;i<shares.length;i++){
            parseSingleInfo(shares[i]);
        }
        // Appended after the loop so actID is used wherever it appears in the URL.
        jumpUrl +="&"+SHARE_INFOS[4]+ actID;
        Log.v("HttpClient", "shares-result ="+actName + "\n" + introduction +"\n"+ logo+"\n"+jumpUrl);
        setShareContent();
    }


    /**
     * Segments are matched with contains, in SHARE_INFOS order, and the first match wins. The
     * value is taken from character SHARE_INFOS[i].length() onward, so the key is expected at the
     * start of the segment. actName and introduction get "_" turned into "+" before Base64.DEFAULT
     * decoding, and the bytes become a String in the default charset. Invalid Base64 makes
     * Base64.decode throw IllegalArgumentException, which is not caught here. logo, jumpUrl and
     * actID are stored raw.
     */
    private void parseSingleInfo(String string) {
        if(string.contains(SHARE_INFOS[0])){
            actName = string.substring(SHARE_INFOS[0].length(), string.length());
            String strs = actName.replace("_","+");
            actName = new String(Base64.decode(strs.getBytes(), Base64.DEFAULT));
        }else if(string.contains(SHARE_INFOS[1])){
            introduction = string.substring(SHARE_INFOS[1].length(), string.length());
            String strs = introduction.replace("_","+");
            introduction = new String(Base64.decode(strs.getBytes(), Base64.DEFAULT));
        }else if(string.contains(SHARE_INFOS[2])){
            logo = string.substring(SHARE_INFOS[2].length(), string.length());
        }else if(string.contains(SHARE_INFOS[3])){
            jumpUrl = string.substring(SHARE_INFOS[3].length(), string.length());
        }else if(string.contains(SHARE_INFOS[4])){
            actID= string.substring(SHARE_INFOS[4].length(), string.length());
        }
        
    }


    public static int getPhoneAndroidSDK() {
        int version = 0;
        try {
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Sets the header title and loads the current real_url. It is called from initUI and again
     * after a login result.
     */
    private void load() {
        headerView.setTitle(title);
        mWebView.loadUrl(real_url);
    }

    /* platform setting */
    private void configPlatforms() {
        // Turns on the share SDK's own logging.
        com.umeng.socialize.utils.Log.LOG = true;
        // 添加QQ，QZone平台
        addQQQZonePlatform();
        // 添加微信、微信朋友圈平台
        addWXPlatform();
        // 腾讯微博、新浪微博
        addQQWBPlatform();
        addSinaPlatform();
    }

    /**
     * The QQ and QZone handlers share one app id and key and each registers itself with the social
     * SDK.
     */
    private void addQQQZonePlatform() {
        String appId = "YOUR_QQ_APP_ID";
        String appKey = "YOUR_QQ_APP_KEY";
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, appId, appKey);
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, appId, appKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    private void addWXPlatform() {
        String appId = "YOUR_WX_APP_ID";// 微信
        String appSecret = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    private void addQQWBPlatform() {
        // Tencent Weibo and Sina handlers are set on mController's config, unlike the QQ and
        // WeChat handlers, which register through addToSocialSDK.
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
    }

    private void addSinaPlatform() {
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    /**
     * Called only from parseShareInfoString, so it uses the fields just parsed. The default text
     * is the app name. Each platform gets its own content object carrying introduction as text,
     * actName as title, jumpUrl as link, and one image built from logo.
     */
    private void setShareContent() {
        mController.setShareContent(getString(R.string.app_name));
        UMImage urlImage = new UMImage(this, logo);
        // 微信
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(introduction);
        weixinContent.setTitle(actName);
        weixinContent.setTargetUrl(jumpUrl);
        weixinContent.setShareMedia(urlImage);
        mController.setShareMedia(weixinContent);


        // 朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(introduction);
        circleMedia.setTitle(actName);
        circleMedia.setTargetUrl(jumpUrl);
        circleMedia.setShareMedia(urlImage);
        mController.setShareMedia(circleMedia);

        // qzone
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(introduction);
        qzone.setTargetUrl(jumpUrl);
        qzone.setTitle(actName);
        qzone.setShareMedia(urlImage);
        mController.setShareMedia(qzone);


        // qq
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(introduction);
        qqShareContent.setTitle(actName);
        qqShareContent.setTargetUrl(jumpUrl);
        qqShareContent.setShareMedia(urlImage);
        mController.setShareMedia(qqShareContent);
        
      //sina
        SinaShareContent sinaShareContent = new SinaShareContent();
        // The Sina text carries the link itself: jumpUrl follows introduction directly, with no
        // separator.
        sinaShareContent.setShareContent(introduction+jumpUrl);
        sinaShareContent.setTitle(actName);
        sinaShareContent.setTargetUrl(jumpUrl);
        sinaShareContent.setShareMedia(urlImage);
        mController.setShareMedia(sinaShareContent);
    }

    @OnClick(R.id.header_left_small)
    void back() {
        // After a login result, back shows a tip and closes instead of walking the web history.
        // Otherwise it steps back through the history and finishes only from the first page.
        if(loginError){
            Toaster.show(this, R.string.share_to_tip);
            finish();
        }else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * share_1 to share_4 use performShare, which goes through postShare, while share_5 goes
     * through directShare.
     */
    @OnClick(R.id.share_1)
    void share_1() {
        performShare(SHARE_MEDIA.QQ);
    }

    @OnClick(R.id.share_2)
    void share_2() {
        performShare(SHARE_MEDIA.QZONE);
    }

    @OnClick(R.id.share_3)
    void share_3() {
        performShare(SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.share_4)
    void share_4() {
        performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    @OnClick(R.id.share_5)
    void share_5() {
        directShare(SHARE_MEDIA.SINA);
    }

    /**
     * Set only in onActivityResult and never cleared, so once true it holds for the rest of this
     * activity's life.
     */
    boolean loginError = false;
    private void performShare(SHARE_MEDIA platform) {
        // Shares whatever setShareContent last stored in mController. Before any result URL has
        // been parsed, this activity has set no page content there.
        mController.postShare(this, platform, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            }
        });
    }

    private void directShare(SHARE_MEDIA mPlatform) {
        mController.directShare(this, mPlatform, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            }
        });
    }

    /**
     * Same decision as back(), so the hardware key and the header button behave alike.
     */
    @Override
    public void onBackPressed() {
        if(loginError){
            Toaster.show(this, R.string.share_to_tip);
            finish();
        }else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity; onResume below resumes it.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * Saves the WebView history and the fields init reads back. The keys here must match those in
     * init.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWebView.saveState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putInt("type", type);
        outState.putString("url", url);
        outState.putString("real_url", real_url);
        outState.putString("title", title);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The WebView state is restored before the superclass restore. init has already read the
        // fields from this same bundle during onCreate.
        mWebView.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Dismisses loading with what=200 once progress hits 100. initUI uses it only as the base of
     * an anonymous client.
     */
    public class MyChromeClient extends WebChromeClient {

        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {
                Message msg = Message.obtain();
                msg.what = 200;
                dismiss(msg);
            }
        }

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
    public void onLoadFinish(Void v) {

    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

}
