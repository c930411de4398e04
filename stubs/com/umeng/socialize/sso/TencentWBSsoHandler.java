// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.TencentWBSsoHandler: the Tencent Weibo sign-on handler.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
