package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.OrderListGsonResultDataEntityPagerResultsEntity;

import java.io.Serializable;

/**
 * One row of the order list. It travels to OrderDetailActivity as a Serializable extra, so the
 * wrapped server entry is serializable too.
 */
public class OrderListItemData implements Serializable {
    private OrderListGsonResultDataEntityPagerResultsEntity gsonResult;
    private String testString = "";

    public OrderListGsonResultDataEntityPagerResultsEntity getGsonResult() {
        return gsonResult;
    }

    public void setGsonResult(OrderListGsonResultDataEntityPagerResultsEntity gsonResult) {
        this.gsonResult = gsonResult;
    }

    public void setTestString(String testString) {
        this.testString = testString;
    }
}
