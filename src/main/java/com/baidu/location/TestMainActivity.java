/*
 * Shows the calling side: on creation the Activity asks BaiduUtils for a location and logs
 * province, city and district joined with no separator.
 */
package com.baidu.location;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * 调用
 */
public class TestMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaiduUtils.getInstance().getLocation(this, new LocationUtil.OnGetLocationListener() {
            @Override
            public void onLocationReceived(LocationInfo locationInfo) {
                Log.e(" TestMainActivity ", " The location is " + locationInfo.getProvince() + locationInfo.getCity() + locationInfo.getDistrict());
            }
        });
    }
}
