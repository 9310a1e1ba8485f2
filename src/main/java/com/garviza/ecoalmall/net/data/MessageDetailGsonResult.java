/*
 * Extends Result and carries one MessageListGsonResultDataEntityPagerResultsEntity, the same item
 * type that the message list holds.
 */
package com.garviza.ecoalmall.net.data;

public class MessageDetailGsonResult extends Result {
    private MessageListGsonResultDataEntityPagerResultsEntity data;

    public void setData(MessageListGsonResultDataEntityPagerResultsEntity data) {
        this.data = data;
    }
    public MessageListGsonResultDataEntityPagerResultsEntity getData() {
        return data;
    }

}
