/*
 * Serializable logistics record holding a string id, a related id and related source, two display
 * names, an int orderState, and a list of LogisticsInfoGsonResultDataEntityListEntity node
 * entries. LogisticsInfoGsonResult carries a list of these records, so the data runs in two
 * levels: result, then records, then nodes. All members are plain accessors. Nothing here derives
 * stateName from orderState or sorts the node list.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfoGsonResultDataEntity implements Serializable {
    private String id;
    /**
     * Reads 0 when never set, and the class puts no bounds on its value.
     */
    private int orderState;
    private String relatedId;
    private String relatedSource;
    private String showName;
    private String stateName;
    private List<LogisticsInfoGsonResultDataEntityListEntity> list;

    public void setId(String id) {
        this.id = id;
    }
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }
    public void setRelatedSource(String relatedSource) {
        this.relatedSource = relatedSource;
    }
    public void setShowName(String showName) {
        this.showName = showName;
    }
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
    public void setList(List<LogisticsInfoGsonResultDataEntityListEntity> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }
    public int getOrderState() {
        return orderState;
    }
    public String getRelatedId() {
        return relatedId;
    }
    public String getRelatedSource() {
        return relatedSource;
    }
    public String getShowName() {
        return showName;
    }
    public String getStateName() {
        return stateName;
    }
    public List<LogisticsInfoGsonResultDataEntityListEntity> getList() {
        return list;
    }
}
