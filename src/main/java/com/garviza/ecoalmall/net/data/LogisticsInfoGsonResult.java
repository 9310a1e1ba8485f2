/*
 * Extends Result and holds a list of LogisticsInfoGsonResultDataEntity records, each of which
 * nests its own list of node entries.
 */
package com.garviza.ecoalmall.net.data;

import java.util.List;

public class LogisticsInfoGsonResult extends Result {
    private List<LogisticsInfoGsonResultDataEntity> data;

    public void setData(List<LogisticsInfoGsonResultDataEntity> data) {
        this.data = data;
    }
    public List<LogisticsInfoGsonResultDataEntity> getData() {
        return data;
    }
}
