/*
 * Carries a list of order status entries under data and inherits the remaining response members
 * from Result. The list is null until set.
 */
package com.garviza.ecoalmall.net.data;

import java.util.List;

public class OrderStatusDetailGsonResult extends Result {
    private List<OrderStatusDetailGsonResultDataEntity> data;

    public void setData(List<OrderStatusDetailGsonResultDataEntity> data) {
        this.data = data;
    }

    public List<OrderStatusDetailGsonResultDataEntity> getData() {
        return data;
    }
}
