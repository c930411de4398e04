// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.SinaSsoHandler: the Sina Weibo sign-on handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
