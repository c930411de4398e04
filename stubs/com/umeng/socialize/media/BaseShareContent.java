// Stand-in for the Umeng social SDK class com.umeng.socialize.media.BaseShareContent: the text,
// title, link and image shared to one platform.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

    private String shareContent;
    private String title;
    private String targetUrl;
    private UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMImage image) {
        this.shareImage = image;
    }

    @Override
    public String toString() {
        return "title=" + title + ", content=" + shareContent + ", url=" + targetUrl + ", image=" + shareImage;
    }
}
