package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

import java.util.HashMap;

/**
 * The filter conditions chosen in FilterActivity, by request parameter name.
 */
public class FilterConditionChangeEvent extends Result {

    private HashMap<String, Object> data;

    public HashMap<String, Object> getData() {
        return data;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }
}
