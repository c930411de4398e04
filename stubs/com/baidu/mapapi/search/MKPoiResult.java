// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.search.MKPoiResult: the places of one
// POI search, plus the other cities with results (always none here).
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {

    private final ArrayList<MKPoiInfo> pois;
    private final ArrayList<MKCityListInfo> cities = new ArrayList<MKCityListInfo>();

    MKPoiResult(ArrayList<MKPoiInfo> pois) {
        this.pois = pois;
    }

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }

    public int getCurrentNumPois() {
        return pois.size();
    }

    public int getCityListNum() {
        return cities.size();
    }

    public MKCityListInfo getCityListInfo(int index) {
        return cities.get(index);
    }
}
