// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.search.MKDrivingRouteResult (a driving route result). The app only
// names it as a callback parameter type, and this stand-in never produces one.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
