/*
 * Extends Result and carries a single TlmMakerIntegralEntity under data, which is null until
 * setData is called.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.TlmMakerIntegralEntity;

public class QueryMineCashMsg extends Result {
    private TlmMakerIntegralEntity data;

    public TlmMakerIntegralEntity getData() {
        return data;
    }

    public void setData(TlmMakerIntegralEntity data) {
        this.data = data;
    }
}
