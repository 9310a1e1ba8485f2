/*
 * Extends Result and carries node entries directly as a flat list of
 * LogisticsInfoGsonResultDataEntityListEntity, without the record level used by
 * LogisticsInfoGsonResult.
 */
package com.garviza.ecoalmall.net.data;

import java.util.List;

public class LogisticsSingleListGsonResult extends Result {
    private List<LogisticsInfoGsonResultDataEntityListEntity> data;

    public void setData(List<LogisticsInfoGsonResultDataEntityListEntity> data) {
        this.data = data;
    }
    public List<LogisticsInfoGsonResultDataEntityListEntity> getData() {
        return data;
    }
}
