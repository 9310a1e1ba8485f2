/*
 * Extends Result and holds one MessageListGsonResultDataEntity as data. The load-more and refresh
 * message results inherit this field unchanged.
 */
package com.garviza.ecoalmall.net.data;

public class MessageListGsonResult extends Result {
    private MessageListGsonResultDataEntity data;

    public void setData(MessageListGsonResultDataEntity data) {
        this.data = data;
    }

    public MessageListGsonResultDataEntity getData() {
        return data;
    }
}
