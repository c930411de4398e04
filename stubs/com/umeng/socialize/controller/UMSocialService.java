// Stand-in for the Umeng social SDK type com.umeng.socialize.controller.UMSocialService: it keeps
// the share text and the share content set for each kind of content. There are no QQ, WeChat or
// Weibo clients here, so a share completes at once: the listener gets onStart() and then
// onComplete(platform, 200, entity), 200 being the SDK's success code. With the SDK's log switch
// (utils.Log.LOG) on, each share is logged under the tag "UMSocialService" with the content kept
// for that platform, as the SDK logs what it sends.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static final int SUCCESS = 200;

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private final Map<Class<?>, UMediaObject> media = new HashMap<Class<?>, UMediaObject>();
    private String shareContent;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    /** Keeps the content; a later content of the same kind replaces it. */
    public void setShareMedia(UMediaObject object) {
        // Contents are keyed by class, so a UMImage set here is never looked up when sharing,
        // while the SDK uses generic media for platforms without their own content.
        media.put(object.getClass(), object);
    }

    /** Shares through the platform's editor; completes at once. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        share(platform, listener);
    }

    /** Shares without the editor; completes at once. */
    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        share(platform, listener);
    }

    private void share(SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        // Without a listener nothing is shared here, while the SDK still sends the share.
        if (listener == null) {
            return;
        }
        listener.onStart();
        if (com.umeng.socialize.utils.Log.LOG) {
            android.util.Log.d("UMSocialService", "share " + platform + ": " + media.get(contentKind(platform))
                    + " (" + shareContent + ")");
        }
        listener.onComplete(platform, SUCCESS, entity);
    }

    /** The kind of share content each platform takes. */
    private static Class<?> contentKind(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
                return QQShareContent.class;
            case QZONE:
                return QZoneShareContent.class;
            case WEIXIN:
                return WeiXinShareContent.class;
            case WEIXIN_CIRCLE:
                return CircleShareContent.class;
            default:
                return SinaShareContent.class;
        }
    }
}
