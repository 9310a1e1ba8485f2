/*
 * Wraps one page of order list data under data, inheriting everything else from Result.
 */
package com.garviza.ecoalmall.net.data;

public class OrderListGsonResult extends Result {
    private OrderListGsonResultDataEntity data;

    public void setData(OrderListGsonResultDataEntity data) {
        this.data = data;
    }

    public OrderListGsonResultDataEntity getData() {
        return data;
    }
}
