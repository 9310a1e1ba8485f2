/*
 * Holds one page of TlmIntegralSerialEntity records with a record count, a hasData flag, a long
 * initTime and a map of extra attributes. recordCount and hasData are set separately from the
 * list, so nothing here makes them agree with its size. The list and map read null until set.
 */
package com.garviza.ecoalmall.data;

import java.util.HashMap;
import java.util.List;

public class MineMyPointsDetailsEntity {
    private long initTime;
    private boolean hasData;
    private int recordCount;
    private List<TlmIntegralSerialEntity> pagerResults;
    /**
     * Values are typed Object, so readers must cast each one.
     */
    private HashMap<String, Object> extendedAttr;

    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<TlmIntegralSerialEntity> getPagerResults() {
        return pagerResults;
    }

    public void setPagerResults(List<TlmIntegralSerialEntity> pagerResults) {
        this.pagerResults = pagerResults;
    }

    public HashMap<String, Object> getExtendedAttr() {
        return extendedAttr;
    }

    public void setExtendedAttr(HashMap<String, Object> extendedAttr) {
        this.extendedAttr = extendedAttr;
    }
}
