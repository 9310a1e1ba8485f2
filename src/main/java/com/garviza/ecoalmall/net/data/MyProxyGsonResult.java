/*
 * Extends Result and holds one MyProxyGsonResultDataEntity. The off-shelf and on-sale load-more
 * and refresh results inherit this field.
 */
package com.garviza.ecoalmall.net.data;

public class MyProxyGsonResult extends Result {
    private MyProxyGsonResultDataEntity data;

    public void setData(MyProxyGsonResultDataEntity data) {
        this.data = data;
    }

    public MyProxyGsonResultDataEntity getData() {
        return data;
    }
}
