// Stand-in for the Umeng social SDK class com.umeng.socialize.media.QZoneShareContent: the content shared to QQ zone.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
