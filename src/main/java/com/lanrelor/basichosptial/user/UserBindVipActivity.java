/*
 * Binds the logged-in user to a membership account. The user enters a name, a password and the
 * code shown in a verification image. Submit sends these with the stored user name through
 * VipBindTask. The image URL is built from the stored user name plus a timestamp, and the image
 * reloads on each tap. TextWatcherFactory ties submit to the three fields, and the activity
 * listens on the Otto bus only while resumed. onBindVipFinish stores the membership flags and
 * closes the screen.
 */
package com.lanrelor.basichosptial.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.lanrelor.basichosptial.Events;
import com.lanrelor.basichosptial.user.task.VipBindTask;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.client.HttpConstants;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.TextWatcherFactory;

/**
 * 绑定会员
 */
public class UserBindVipActivity extends BaseLoadingActivity<Void> {

    public static final String TAG = UserBindVipActivity.class.getSimpleName();
    private TextWatcherFactory watcherFactory;

    @InjectView(R.id.vip_ver)
    EditText user_ver;
    @InjectView(R.id.bing_valid_img)
    NetworkedCacheableImageView valid_img;

    @InjectView(R.id.vip_name)
    EditText name;

    @InjectView(R.id.submit)
    Button submit;

    @InjectView(R.id.vip_pass)
    EditText pass;
    String user_name;
    boolean isRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_bind_vip);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.user_bind_vip);
        watcherFactory = new TextWatcherFactory();
        init();
        // initUI sets user_name before calling loadVaildImg, which appends it to the image URL.
        initUI();
    }

    private void init() {
        watcherFactory
                .addEdit(name)
                .addEdit(user_ver)
                .addEdit(pass);
        watcherFactory.setSubmit(submit);
    }

    private void initUI() {
        AppConfig appConfig = AppConfig.getInstance(this);
        user_name = appConfig.getUserName();
        loadVaildImg();
    }

    private void loadVaildImg() {
        // The chosen base path is written into the static AppConfig.VIP_BIND_VAILD_PATH, so that
        // field's value after this call depends on HttpConstants.TEST.
        if (HttpConstants.TEST) {
            AppConfig.VIP_BIND_VAILD_PATH = "http://203.0.113.5:10095/code.htm?phone=";
        } else {
            AppConfig.VIP_BIND_VAILD_PATH = AppConfig.VIP_BIND_VAILD_PATH_NORMAL;
        }
        // the timestamp keeps the verification image from being served from cache
        String vaild_img_path = new StringBuilder(AppConfig.VIP_BIND_VAILD_PATH).append(user_name).append("&test=").append(System.currentTimeMillis()).toString();
        if (AppConfig.DEBUG) {
            Log.v("vaild_img_path", vaild_img_path);
        }
        PicassoBitmapOptions opts_photo = new PicassoBitmapOptions(valid_img);
        // Placeholder and error use the same drawable, so a failed load looks like one still in
        // progress. The image is scaled to a target height of 66.
        opts_photo.placeholder(R.drawable.ico_image_default).error(R.drawable.ico_image_default).setTargetHeight(66);
        valid_img.loadImage(vaild_img_path, opts_photo, null);
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Sends the stored user_name, then the entered name, password and verification code, in
        // that order. No validation happens in this method.
        new VipBindTask(this, this).setClass(
                user_name,
                name.getText().toString(),
                pass.getText().toString(),
                user_ver.getText().toString()
        ).requestIndex();
    }

    @OnClick(R.id.bing_valid_img)
    public void getNum() {
        loadVaildImg();
    }

    @OnClick(R.id.vip_add)
    public void add_vip() {
        // Opens the fixed address with ACTION_VIEW. startActivity throws ActivityNotFoundException
        // if no app handles the URI.
        Uri myBlogUri = Uri.parse("http://shop.example/wxshop/");
        Intent returnIt = new Intent(Intent.ACTION_VIEW, myBlogUri);
        startActivity(returnIt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        watcherFactory.valid();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void success(Events.RegisterSuccessEvent event) {
        // Opens LoginActivity with the entered name as the phone extra. This activity is not
        // finished here.
        ActivityUtils.startActivity(this, LoginActivity.class, new ActivityUtils.OnIntentPutListener() {
            public void put(Intent intent) {
                intent.putExtra("phone", name.getText().toString());
            }
        });
    }

    @Override
    public void onLoadFinish(Void result) {
    }

    /**
     * Stores result as given under "is_member" and sets "is_bind" to "1", both encrypted, then
     * finishes.
     */
    public void onBindVipFinish(String result) {
        AppConfig c = AppConfig.getInstance(this);
        c.storeEncrypt( "is_member", result );
        c.storeEncrypt( "is_bind", "1");
        finish();
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

}
