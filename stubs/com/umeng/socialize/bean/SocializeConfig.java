// Stand-in for the Umeng social SDK class com.umeng.socialize.bean.SocializeConfig: the service
// configuration; it keeps the single-sign-on handlers set on it.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {

    private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();

    public void setSsoHandler(UMSsoHandler handler) {
        // Only collected here; the SDK uses them to sign in.
        handlers.add(handler);
    }
}
