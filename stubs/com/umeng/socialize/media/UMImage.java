// Stand-in for the Umeng social SDK class com.umeng.socialize.media.UMImage: a shared image given
// by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
