/*
 * Holds one order status entry: generateDate, an id, payType, status and statusStr, each stored
 * and returned unchanged. All fields are primitives or String, so Serializable works without other
 * types.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;

public class OrderStatusDetailGsonResultDataEntity implements Serializable{
    private long generateDate;
    /**
     * A String id, unlike the int ids of the order records.
     */
    private String id;
    private int payType;
    private int status;
    /**
     * Not derived from status; the two are set separately.
     */
    private String statusStr;

    public void setGenerateDate(long generateDate) {
        this.generateDate = generateDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getGenerateDate() {
        return generateDate;
    }

    public String getId() {
        return id;
    }

    public int getPayType() {
        return payType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }
}
