// Stand-in for the Baidu map SDK 2.x interface com.baidu.mapapi.MKGeneralListener: engine
// network and key-permission callbacks.
package com.baidu.mapapi;

public interface MKGeneralListener {

    void onGetNetworkState(int iError);

    void onGetPermissionState(int iError);
}
