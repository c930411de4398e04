// Stand-in for the Umeng social SDK interface com.umeng.socialize.media.UMediaObject: anything
// that can be shared (images, platform share contents).
package com.umeng.socialize.media;

public interface UMediaObject {
}
