// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.search.MKCityListInfo: a city where
// a search found results (name and number of results).
package com.baidu.mapapi.search;

public class MKCityListInfo {
    public String city;
    public int num;
}
