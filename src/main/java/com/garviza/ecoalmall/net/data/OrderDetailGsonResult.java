/*
 * Extends Result and carries one OrderDetailGsonResultDataEntity as data, null until setData
 * assigns it.
 */
package com.garviza.ecoalmall.net.data;

public class OrderDetailGsonResult extends Result {
    private OrderDetailGsonResultDataEntity data;

    public void setData(OrderDetailGsonResultDataEntity data) {
        this.data = data;
    }

    public OrderDetailGsonResultDataEntity getData() {
        return data;
    }

}
