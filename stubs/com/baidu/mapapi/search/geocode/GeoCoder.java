/*
 * Stand-in for Baidu map SDK's GeoCoder (the SDK and its map service are not available). A reverse
 * geocode names the nearest city of a small built-in table (within 100 km; farther points are
 * RESULT_NOT_FOUND), answering the listener on the main thread, as the SDK does after its network
 * call. Nothing is answered after destroy().
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Unlike the SDK, which asks its online service, this works out the address locally: nearestCity
 * takes the table entry with the least great-circle distance. The answer is posted to the
 * main-thread handler, so the listener runs after reverseGeoCode has returned true. The street
 * number is always empty, and the business circle is the entry's fixed value.
 */
public class GeoCoder {

    /** latitude, longitude, province, city, district, street, business circle */
    private static final Object[][] CITIES = {
            {37.8706, 112.5489, "山西省", "太原市", "小店区", "长风街", "长风商务区"},
            {40.0768, 113.3001, "山西省", "大同市", "平城区", "迎宾街", "新建南路"},
            {36.1953, 113.1163, "山西省", "长治市", "潞州区", "英雄南路", "八一广场"},
            {39.6086, 109.7813, "内蒙古自治区", "鄂尔多斯市", "东胜区", "鄂尔多斯大街", "东胜"},
            {38.2852, 109.7346, "陕西省", "榆林市", "榆阳区", "长城北路", "世纪广场"},
            {39.9042, 116.4074, "北京市", "北京市", "东城区", "东长安街", "王府井"},
            {31.2304, 121.4737, "上海市", "上海市", "黄浦区", "南京东路", "人民广场"},
    };
    private static final double MAX_DISTANCE_KM = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.mLocation == null) {
            return false;
        }
        final ReverseGeoCodeResult result = nearestCity(option.mLocation);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }

    private static ReverseGeoCodeResult nearestCity(LatLng point) {
        Object[] nearest = null;
        double best = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double d = distanceKm(point.latitude, point.longitude, (Double) city[0], (Double) city[1]);
            if (d < best) {
                best = d;
                nearest = city;
            }
        }
        if (nearest == null || best > MAX_DISTANCE_KM) {
            ReverseGeoCodeResult none = new ReverseGeoCodeResult(null, null);
            none.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return none;
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = (String) nearest[2];
        detail.city = (String) nearest[3];
        detail.district = (String) nearest[4];
        detail.street = (String) nearest[5];
        detail.streetNumber = "";
        return new ReverseGeoCodeResult(detail, (String) nearest[6]);
    }

    /** Great-circle distance. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
