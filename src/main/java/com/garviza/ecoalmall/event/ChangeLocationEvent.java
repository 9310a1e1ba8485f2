/*
 * A Result carrying a single ClubCityEntity, which stays null until setData is called because no
 * constructor takes it.
 */
package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.data.ClubCityEntity;
import com.garviza.ecoalmall.net.data.Result;

public class ChangeLocationEvent extends Result {

    // 定位信息
    private ClubCityEntity data;

    public ClubCityEntity getData() {
        return data;
    }

    public void setData(ClubCityEntity data) {
        this.data = data;
    }
}
