// Stand-in for the Umeng social SDK class com.umeng.socialize.weixin.media.CircleShareContent: the content shared to WeChat moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
