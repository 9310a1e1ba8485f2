/*
 * Wraps one FilterGsonDictListEntity together with two boolean flags, isChecked and isAllFilter,
 * both false until set. Nothing here links the two flags, so any rule between them must be kept by
 * the caller. Unlike most classes beside it, it is not Serializable.
 */
package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.FilterGsonDictListEntity;

public class FilterFragmentListItemData {
    private FilterGsonDictListEntity dataDictListEntity;
    private boolean isChecked = false;
    private boolean isAllFilter = false;

    public FilterGsonDictListEntity getDataDictListEntity() {
        return dataDictListEntity;
    }

    public void setDataDictListEntity(FilterGsonDictListEntity dataDictListEntity) {
        this.dataDictListEntity = dataDictListEntity;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isAllFilter() {
        return isAllFilter;
    }

    public void setIsAllFilter(boolean isAllFilter) {
        this.isAllFilter = isAllFilter;
    }
}
