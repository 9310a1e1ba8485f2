package com.garviza.ecoalmall.net.data;

/**
 * Reply of the unread message count request: data is the number of the user's unread messages.
 */
public class UnreadMessageGsonResult extends Result {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
