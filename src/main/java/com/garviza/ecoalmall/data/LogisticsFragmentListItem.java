/*
 * Wraps one LogisticsInfoGsonResultDataEntityListEntity behind a getter and setter.
 */
package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.LogisticsInfoGsonResultDataEntityListEntity;

public class LogisticsFragmentListItem {
    public LogisticsInfoGsonResultDataEntityListEntity getEntity() {
        return entity;
    }

    public void setEntity(LogisticsInfoGsonResultDataEntityListEntity entity) {
        this.entity = entity;
    }

    /**
     * Null until setEntity is called, and the getter returns the same reference that was set.
     */
    private LogisticsInfoGsonResultDataEntityListEntity entity;

    private boolean testBoolean = false;
}
