/*
 * Wraps one ShareDataGsonResultDataEntity under data, with everything else inherited from Result.
 */
package com.garviza.ecoalmall.net.data;

public class ShareDataGsonResult extends Result {
    private ShareDataGsonResultDataEntity data;

    public void setData(ShareDataGsonResultDataEntity data) {
        this.data = data;
    }

    public ShareDataGsonResultDataEntity getData() {
        return data;
    }
}
