// Stand-in for the Umeng social SDK class com.umeng.socialize.bean.SocializeEntity: the share
// record handed back to the share callback.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
