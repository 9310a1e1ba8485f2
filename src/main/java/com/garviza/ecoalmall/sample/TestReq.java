/*
 * Adds a single string payload, read by MainActivity's handler, to the common Result fields.
 */
package com.garviza.ecoalmall.sample;

import com.garviza.ecoalmall.net.data.Result;

public class TestReq  extends Result{
    protected String data;

    public String getData() {
        return data;
    }

    public void setData(String retData) {
        this.data = retData;
    }
}
