// Stand-in for the Baidu map SDK 2.x class com.baidu.mapapi.search.MKSearch. There is no Baidu
// service here: poiSearchNearBy answers from a small built-in list of places (pharmacies, hotels,
// banks, bus stations) laid out at fixed distances around the searched point. It keeps the places
// whose category or name contains the keyword and that lie within the radius, nearest first, and
// hands them to the listener on the main thread, as the real SDK calls back asynchronously.
// No match gives error 100 (the SDK's "result not found") and a null result.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class MKSearch {

    /** The SDK's error code for "no result". */
    private static final int ERROR_RESULT_NOT_FOUND = 100;

    private static final double METRES_PER_DEGREE = 111320d;

    /** category, name, address, phone, metres north, metres east of the searched point. */
    private static final Object[][] PLACES = {
            {"药店", "海王星辰药店", "解放路38号", "0571-87010001", 220, 160},
            {"药店", "老百姓大药房", "延安路226号", "0571-87010002", -480, 350},
            {"药店", "胡庆余堂国药号", "大井巷95号", "0571-87010003", 1300, -900},
            {"药店", "九洲大药房", "凤起路402号", "0571-87010004", 3600, 1200},
            {"酒店", "如家快捷酒店", "邮电路18号", "0571-87020001", 300, -250},
            {"酒店", "汉庭酒店", "庆春路155号", "0571-87020002", -700, 600},
            {"酒店", "维景国际大酒店", "平海路2号", "0571-87020003", 1800, 1500},
            {"银行", "中国工商银行", "解放路100号", "95588", -150, 200},
            {"银行", "中国建设银行", "延安路301号", "95533", 650, -420},
            {"银行", "中国银行", "中山中路321号", "95566", -1600, 900},
            {"银行", "招商银行", "体育场路500号", "95555", 4200, -300},
            {"公交站", "邮电路公交站", "邮电路", "", 120, -90},
            {"公交站", "浣纱路口公交站", "浣纱路", "", -400, -300},
            {"公交站", "湖滨公交站", "湖滨路", "", 900, -1200},
    };

    /**
     * Kept but never read, so searches here need no started map manager or key, unlike the SDK,
     * whose searches go through that manager.
     */
    private BMapManager manager;
    private MKSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.manager = manager;
        this.listener = listener;
        return listener != null;
    }

    /**
     * Searches the places near centre whose category or name contains key, within radius metres.
     * Returns 0 when the search was started, -1 without a listener or centre.
     */
    public int poiSearchNearBy(String key, GeoPoint centre, int radius) {
        if (listener == null || centre == null) {
            return -1;
        }
        final ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
        final ArrayList<Double> distances = new ArrayList<Double>();
        double latitude = centre.getLatitudeE6() / 1e6;
        for (Object[] place : PLACES) {
            String category = (String) place[0];
            String name = (String) place[1];
            if (key == null || !(category.contains(key) || name.contains(key))) {
                continue;
            }
            int north = (Integer) place[4];
            int east = (Integer) place[5];
            int latE6 = centre.getLatitudeE6() + (int) Math.round(north / METRES_PER_DEGREE * 1e6);
            int lonE6 = centre.getLongitudeE6()
                    + (int) Math.round(east / (METRES_PER_DEGREE * Math.cos(Math.toRadians(latitude))) * 1e6);
            GeoPoint pt = new GeoPoint(latE6, lonE6);
            double distance = DistanceUtil.getDistance(centre, pt);
            if (distance > radius) {
                continue;
            }
            MKPoiInfo info = new MKPoiInfo();
            info.name = name;
            info.address = (String) place[2];
            info.phoneNum = (String) place[3];
            info.pt = pt;
            int index = 0;
            while (index < distances.size() && distances.get(index) <= distance) {
                index++;
            }
            found.add(index, info);
            distances.add(index, distance);
        }
        final MKSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (found.isEmpty()) {
                    target.onGetPoiResult(null, 0, ERROR_RESULT_NOT_FOUND);
                } else {
                    // Every match arrives in one result here, while the SDK pages POI results and
                    // fetches further pages with goToPoiPage.
                    target.onGetPoiResult(new MKPoiResult(found), 0, 0);
                }
            }
        });
        return 0;
    }
}
