/*
 * Serializable page of proxy records holding a dbTime long, a dbTimeStr string, a totalCount int
 * and a list of MyProxyGsonResultPagerResultsEntity items. MyProxyGsonResult wraps one of these
 * pages. The accessors store and return values exactly as given.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;
import java.util.List;

public class MyProxyGsonResultDataEntity implements Serializable {
    private long dbTime;
    /**
     * Kept apart from dbTime. Neither setter updates the other, so the two can disagree.
     */
    private String dbTimeStr;
    private int totalCount;
    private List<MyProxyGsonResultPagerResultsEntity> pagerResults;

    public void setDbTime(long dbTime) {
        this.dbTime = dbTime;
    }
    public void setDbTimeStr(String dbTimeStr) {
        this.dbTimeStr = dbTimeStr;
    }
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public void setPagerResults(List<MyProxyGsonResultPagerResultsEntity> pagerResults) {
        this.pagerResults = pagerResults;
    }

    public long getDbTime() {
        return dbTime;
    }
    public String getDbTimeStr() {
        return dbTimeStr;
    }
    public int getTotalCount() {
        return totalCount;
    }
    public List<MyProxyGsonResultPagerResultsEntity> getPagerResults() {
        return pagerResults;
    }

}
