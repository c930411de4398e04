// Stand-in for the Umeng social SDK enum com.umeng.socialize.bean.SHARE_MEDIA: the share targets.
package com.umeng.socialize.bean;

/**
 * Only five here; the SDK also has TENCENT, SMS and more.
 */
public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
