// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.UMQQSsoHandler: the QQ sign-on handler,
// holding the app id and key it is given.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    private final String appId;
    private final String appKey;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
