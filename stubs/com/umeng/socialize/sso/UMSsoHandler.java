// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.UMSsoHandler: base of the
// platform sign-on handlers. There is no platform client here, so adding a handler to the SDK
// only marks it as added.
package com.umeng.socialize.sso;

public abstract class UMSsoHandler {

    private boolean added;

    public void addToSocialSDK() {
        added = true;
    }
}
