/*
 * Serializable node entry holding string ids for delegation, node and order, a name and a
 * description, an int nodeState, and a nodeTime kept as text. It appears nested in
 * LogisticsInfoGsonResultDataEntity's list and also directly as the data list of
 * LogisticsSingleListGsonResult. Each getter returns its field exactly as stored.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;

public class LogisticsInfoGsonResultDataEntityListEntity implements Serializable {
    private String delegationId;
    private String nodeDesc;
    private String nodeId;
    private String nodeName;
    private int nodeState;
    /**
     * Held as a String. Nothing here parses it, so a caller that needs to compare or sort by time
     * must parse it first.
     */
    private String nodeTime;
    private String orderId;

    public void setDelegationId(String delegationId) {
        this.delegationId = delegationId;
    }
    public void setNodeDesc(String nodeDesc) {
        this.nodeDesc = nodeDesc;
    }
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }
    public void setNodeState(int nodeState) {
        this.nodeState = nodeState;
    }
    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDelegationId() {
        return delegationId;
    }
    public String getNodeDesc() {
        return nodeDesc;
    }
    public String getNodeId() {
        return nodeId;
    }
    public String getNodeName() {
        return nodeName;
    }
    public int getNodeState() {
        return nodeState;
    }
    public String getNodeTime() {
        return nodeTime;
    }
    public String getOrderId() {
        return orderId;
    }
}
