// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.map.ItemizedOverlay: a layer of
// markers; it keeps the items added to it.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {

    private final Drawable defaultMarker;
    private final MapView mapView;
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }
}
