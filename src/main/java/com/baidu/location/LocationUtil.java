/*
 * Turns a device location fix into a province, city and district for a caller's listener. The
 * constructor sets up a LocationClient and a GeoCoder that both call back into this object;
 * getLocation stores the listener and starts the client, onReceiveLocation sends each usable fix
 * to a reverse geocode, and onGetReverseGeoCodeResult reports the address and then calls forceStop
 * to tear everything down.
 */
package com.baidu.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class LocationUtil implements BDLocationListener, OnGetGeoCoderResultListener {
    private static final boolean MY_TAG_SHOW = true;
    private static final String MY_TAG = "LocationUtil.java";
    private OnGetLocationListener mOnGetLocationListener;
    private LocationClient mLocationClient;
    private GeoCoder mGeoCoder;

    public LocationUtil(Context context) {
        initLocation(context);
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);

    }

    /**
     * The application context keeps the client from holding the caller's Activity; the options ask
     * for Baidu bd09ll coordinates with address details and GPS on.
     */
    private void initLocation(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());

        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A 1000 ms span asks for a fix about every second, so onReceiveLocation can run several
        // times before the first geocode result stops the client.
        int span = 1000;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);

    }

    /**
     * The listener is stored before start() because the geocode callback reads it; a second call
     * replaces the first listener.
     */
    public void getLocation(OnGetLocationListener listener) {
        mOnGetLocationListener = listener;
        mLocationClient.start();
    }


    public interface OnGetLocationListener {
        void onLocationReceived(LocationInfo locationInfo);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (MY_TAG_SHOW) {
            Log.d(MY_TAG, " Now is running LocationUtil.java onReceiveLocation() ");
        }

        // Null fixes and any type other than GPS, network or offline are dropped; the client keeps
        // running, so a later fix gets another chance.
        if (bdLocation == null
                || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                && bdLocation.getLocType() != BDLocation.TypeOffLineLocation)) {
            return;
        }

        LatLng latLng = new LatLng(
                bdLocation.getLatitude(),
                bdLocation.getLongitude());

        if (MY_TAG_SHOW) {
            Log.d(MY_TAG, " The 当前经度 is " + latLng.longitude);
            Log.d(MY_TAG, " The 当前纬度 is " + latLng.latitude);
        }

        // The result arrives later in onGetReverseGeoCodeResult; an exception here is only printed
        // and the client keeps running.
        try {
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * 反地理编码结果：取出省、市、区回调给监听者，然后停止定位
     *
     * @param result
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (MY_TAG_SHOW) {
            Log.d(MY_TAG, " Now is running LocationUtil.java onGetReverseGeoCodeResult() ");
        }

        // A null or failed result skips the callback yet still reaches forceStop, so the caller is
        // never told.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

            try {
                ReverseGeoCodeResult.AddressComponent tempAddressComponent = result.getAddressDetail();
                String tempAddressComponentString =
                        tempAddressComponent.city + " " +
                                tempAddressComponent.district + " " +
                                tempAddressComponent.province + " " +
                                tempAddressComponent.street + " " +
                                tempAddressComponent.streetNumber;

                if (MY_TAG_SHOW) {
                    Log.d(MY_TAG, " The result.getAddress() is " + result.getAddress());
                    Log.d(MY_TAG, " The result.getAddressDetail() is " + tempAddressComponentString);
                    Log.d(MY_TAG, " The result.getBusinessCircle() is " + result.getBusinessCircle());
                }

                // Reports when either city or province is non-empty: a result with province set
                // and city empty still reaches the listener with an empty city.
                if (tempAddressComponent != null && (!TextUtils.isEmpty(tempAddressComponent.city) || !TextUtils.isEmpty(tempAddressComponent.province))) {
                    LocationInfo locationInfo = new LocationInfo();
                    locationInfo.setProvince(tempAddressComponent.province);
                    locationInfo.setCity(tempAddressComponent.city);
                    locationInfo.setDistrict(tempAddressComponent.district);
                    mOnGetLocationListener.onLocationReceived(locationInfo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        forceStop();
    }

    /**
     * Clearing the listener first stops any later report; all steps share one try, so a failure in
     * one skips those after it.
     */
    public void forceStop() {
        try {
            mOnGetLocationListener = null;
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
            mGeoCoder.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
