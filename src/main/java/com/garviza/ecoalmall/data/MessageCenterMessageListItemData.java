/*
 * Wraps one MessageListGsonResultDataEntityPagerResultsEntity behind a getter and setter. Since
 * the class is Serializable, serializing it also serializes that wrapped object.
 */
package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.MessageListGsonResultDataEntityPagerResultsEntity;

import java.io.Serializable;

public class MessageCenterMessageListItemData implements Serializable {
    public MessageListGsonResultDataEntityPagerResultsEntity getGsonResult() {
        return gsonResult;
    }

    public void setGsonResult(MessageListGsonResultDataEntityPagerResultsEntity gsonResult) {
        this.gsonResult = gsonResult;
    }

    private String testString = "";

    /**
     * Null until setGsonResult is called.
     */
    private MessageListGsonResultDataEntityPagerResultsEntity gsonResult;
}
