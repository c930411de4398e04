// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.map.MapController: it keeps the
// centre and the zoom level that the screen sets.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    private GeoPoint center;
    private float zoom;
    private boolean clickable;

    public void enableClick(boolean enable) {
        this.clickable = enable;
    }

    public float setZoom(float zoom) {
        this.zoom = zoom;
        return zoom;
    }

    public void setCenter(GeoPoint point) {
        this.center = point;
    }

    public void animateTo(GeoPoint point) {
        this.center = point;
    }
}
