/*
 * Stand-in for Baidu map SDK's ReverseGeoCodeResult (the SDK is not served): the address the
 * geocoder gave a point.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * getAddress joins the detail fields with no separator, or is null without detail; the SDK's
 * address comes from its service.
 */
public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private AddressComponent mAddressDetail;
    private String mAddress;
    private String mBusinessCircle;

    ReverseGeoCodeResult(AddressComponent detail, String businessCircle) {
        mAddressDetail = detail;
        if (detail != null) {
            mAddress = detail.province + detail.city + detail.district + detail.street + detail.streetNumber;
        }
        mBusinessCircle = businessCircle;
    }

    public AddressComponent getAddressDetail() {
        return mAddressDetail;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getBusinessCircle() {
        return mBusinessCircle;
    }
}
