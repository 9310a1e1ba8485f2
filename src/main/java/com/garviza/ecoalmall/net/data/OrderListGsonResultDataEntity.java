/*
 * Carries one page of order list results: a hasData flag, initTime, recordCount and the list of
 * order rows. Values pass through the setters and getters unchanged.
 */
package com.garviza.ecoalmall.net.data;

import java.util.List;

public class OrderListGsonResultDataEntity {
    private boolean hasData;
    private long initTime;
    private int recordCount;

    /**
     * Null until setPagerResults is called. The getter returns this same list, so changes a caller
     * makes to it are seen by every holder of this object.
     */
    private List<OrderListGsonResultDataEntityPagerResultsEntity> pagerResults;

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setPagerResults(List<OrderListGsonResultDataEntityPagerResultsEntity> pagerResults) {
        this.pagerResults = pagerResults;
    }

    public boolean getHasData() {
        return hasData;
    }

    public long getInitTime() {
        return initTime;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<OrderListGsonResultDataEntityPagerResultsEntity> getPagerResults() {
        return pagerResults;
    }
}
