package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * One city a club covers, as listed in the club detail.
 */
public class ClubDetailCityEntity implements Serializable {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
