/*
 * A shared single instance that starts one-shot location requests and can stop the latest one
 * early.
 */
package com.baidu.location;

import android.content.Context;
import android.util.Log;

public class BaiduUtils {

    private static final boolean MY_TAG_SHOW = true;
    private static final String MY_TAG = "BaiduUtils.java";
    private static BaiduUtils instance;
    private LocationUtil mLocationUtil;

    // 私有
    private BaiduUtils() {
    }

    public static BaiduUtils getInstance() {
        if (instance == null) {
            instance = new BaiduUtils();
        }
        return instance;
    }

    public void getLocation(Context context, LocationUtil.OnGetLocationListener listener) {
        if (MY_TAG_SHOW) {
            Log.d(MY_TAG, " Now is running BaiduUtils.java getLocation() ");
        }

        // Each call builds a fresh LocationUtil and forgets the previous one; forceCloseService
        // needs at least one call here, as this is the only place the field is set.
        mLocationUtil = new LocationUtil(context);
        mLocationUtil.getLocation(listener);
    }

    /**
     * 强制关闭定位服务
     */
    public void forceCloseService() {
        mLocationUtil.forceStop();
    }
}
