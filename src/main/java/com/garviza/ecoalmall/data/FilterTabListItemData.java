package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.FilterGsonDataEntity;

/**
 * One row of the filter screen's left tab list: a filter group from the server plus whether the
 * row is the checked one.
 */
public class FilterTabListItemData {
    private FilterGsonDataEntity dataEntity;
    private boolean isChecked = false;

    public FilterGsonDataEntity getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(FilterGsonDataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
