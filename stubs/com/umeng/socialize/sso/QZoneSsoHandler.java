// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.QZoneSsoHandler: the QQ zone sign-on handler,
// holding the app id and key it is given.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    private final String appId;
    private final String appKey;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
