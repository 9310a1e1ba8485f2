/*
 * Generic page container holding a hasData flag, initTime, recordCount and a list of T, with plain
 * accessors. The fields are protected, so subclasses can read them directly.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;
import java.util.List;

public class PagerResult<T> implements Serializable{
    protected boolean hasData;
    protected long initTime;
    /**
     * Serializing a PagerResult succeeds only if this list and each T element are serializable.
     * The list is null until set.
     */
    protected List<T> pagerResults;
    protected int recordCount;

    public PagerResult() {
        super();
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public List<T> getPagerResults() {
        return pagerResults;
    }

    public void setPagerResults(List<T> pagerResults) {
        this.pagerResults = pagerResults;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
