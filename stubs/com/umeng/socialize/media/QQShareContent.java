// Stand-in for the Umeng social SDK class com.umeng.socialize.media.QQShareContent: the content shared to QQ.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
