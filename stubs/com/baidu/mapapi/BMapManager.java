// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.BMapManager: the engine handle that
// the app creates at start-up and hands to MKSearch. There is no map engine here, so init only
// keeps the key and the listener and reports success.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private final Context context;
    private String key;
    private MKGeneralListener listener;

    public BMapManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the key and the listener; returns true as the real engine does when it starts.
     */
    public boolean init(String key, MKGeneralListener listener) {
        this.key = key;
        this.listener = listener;
        return true;
    }
}
