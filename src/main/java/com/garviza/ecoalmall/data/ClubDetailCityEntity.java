package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * One city a club covers, as listed in the club detail.
 */
public class ClubDetailCityEntity implements Serializable {
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
