// Stand-in for the Umeng social SDK class com.umeng.socialize.media.SinaShareContent: the content shared to Sina Weibo.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
