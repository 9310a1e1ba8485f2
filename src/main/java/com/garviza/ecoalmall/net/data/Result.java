package com.garviza.ecoalmall.net.data;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * A server reply as Gson reads it ({"result":0,"code":..,"message":..,"data":..}; result 0 is
 * success) and at the same time an EventBus event: dispatchResult posts it to every subscriber
 * of its type. Subclasses add their own data. Events of the app extend it too.
 */
public class Result {

    protected int result;
    protected String code;
    protected String message;
    /** The request's jsonParams, attached by HttpRequestExecutor so receivers can tell requests apart. */
    protected transient HashMap<String, Object> params;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void dispatchResult() {
        EventBus.getDefault().post(this);
    }
}
