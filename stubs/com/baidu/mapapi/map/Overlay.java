// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.map.Overlay: the base type of the
// layers held by MapView.getOverlays().
package com.baidu.mapapi.map;

public abstract class Overlay {
}
