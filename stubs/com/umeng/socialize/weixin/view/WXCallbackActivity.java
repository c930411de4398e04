// Stand-in for the Umeng social SDK class com.umeng.socialize.weixin.view.WXCallbackActivity: the
// activity WeChat returns to after a share; here a plain Activity that closes itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ignores WeChat's reply, which the SDK reports first.
        finish();
    }
}
