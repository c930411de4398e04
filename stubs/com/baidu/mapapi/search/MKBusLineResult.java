// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.search.MKBusLineResult (a bus line result). The app only
// names it as a callback parameter type, and this stand-in never produces one.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
