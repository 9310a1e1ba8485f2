/*
 * Serializable page of messages holding a hasData flag, an initTime long, a recordCount int and a
 * list of MessageListGsonResultDataEntityPagerResultsEntity items. MessageListGsonResult wraps one
 * of these pages. The fields are independent: nothing keeps recordCount equal to the list's size
 * or keeps hasData consistent with the list.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;
import java.util.List;

public class MessageListGsonResultDataEntity implements Serializable {
    /**
     * Reads false when never set.
     */
    private boolean hasData;
    private long initTime;
    private int recordCount;
    private List<MessageListGsonResultDataEntityPagerResultsEntity> pagerResults;

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setPagerResults(List<MessageListGsonResultDataEntityPagerResultsEntity> pagerResults) {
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

    public List<MessageListGsonResultDataEntityPagerResultsEntity> getPagerResults() {
        return pagerResults;
    }

}
