/*
 * Extends Result and also implements Serializable, carrying a list of FilterGsonDataEntity items,
 * which are Serializable too.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;
import java.util.List;

public class FilterGsonDataResult extends Result implements Serializable{
    private List<FilterGsonDataEntity> data;

    public void setData(List<FilterGsonDataEntity> data) {
        this.data = data;
    }

    public List<FilterGsonDataEntity> getData() {
        return data;
    }

}
