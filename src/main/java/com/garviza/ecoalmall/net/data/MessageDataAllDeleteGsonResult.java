/*
 * Extends Result with a boolean data flag that starts as false, so it reads false unless
 * setData(true) is called.
 */
package com.garviza.ecoalmall.net.data;

public class MessageDataAllDeleteGsonResult extends Result {
    private boolean data = false;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
