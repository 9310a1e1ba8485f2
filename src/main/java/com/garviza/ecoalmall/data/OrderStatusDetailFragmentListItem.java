/*
 * Wraps one OrderStatusDetailGsonResultDataEntity behind a getter and setter; the entity reads
 * null until set.
 */
package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.OrderStatusDetailGsonResultDataEntity;

public class OrderStatusDetailFragmentListItem {
    public OrderStatusDetailGsonResultDataEntity getEntity() {
        return entity;
    }

    public void setEntity(OrderStatusDetailGsonResultDataEntity entity) {
        this.entity = entity;
    }

    /**
     * The getter returns the same reference that was set, so changes to it are seen by every
     * holder.
     */
    private OrderStatusDetailGsonResultDataEntity entity;

    private boolean testBoolean = false;
}
