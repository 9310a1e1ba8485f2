package com.garviza.ecoalmall.net.data;

import java.io.Serializable;

/**
 * One choice of a filter group: value is what the filter sends, showValue what the list shows.
 */
public class FilterGsonDictListEntity implements Serializable {
    private int id;
    private int orderNo;
    private String value;
    private String showValue;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getOrderNo() {
        return orderNo;
    }
    public String getValue() {
        return value;
    }
    public String getShowValue() {
        return showValue;
    }
}
