/*
 * Serializable single message holding string id, title, content and userId, int values for
 * default, read state and type, and two long times. Instances appear in the list of
 * MessageListGsonResultDataEntity and also alone as the data of MessageDetailGsonResult. Each
 * accessor reads or writes its field with no checks.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;

public class MessageListGsonResultDataEntityPagerResultsEntity implements Serializable {
    private String id;
    /**
     * initTime and pushTime are raw longs with no unit conversion here; an unset one reads as 0.
     */
    private long initTime;
    /**
     * isDefault and isRead are ints, not booleans, and read 0 when unset. No method limits them to
     * 0 or 1.
     */
    private int isDefault;
    private int isRead;
    private String msgContent;
    private String msgTitle;
    private int msgType;
    private long pushTime;
    private String userId;

    public void setId(String id) {
        this.id = id;
    }
    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }
    public long getInitTime() {
        return initTime;
    }
    public int getIsDefault() {
        return isDefault;
    }
    public int getIsRead() {
        return isRead;
    }
    public String getMsgContent() {
        return msgContent;
    }
    public String getMsgTitle() {
        return msgTitle;
    }
    public int getMsgType() {
        return msgType;
    }
    public long getPushTime() {
        return pushTime;
    }
    public String getUserId() {
        return userId;
    }
}
