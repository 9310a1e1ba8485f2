/*
 * Serializable filter record with an int id, visibility and order values, remark and value
 * strings, and a nested list of FilterGsonDictListEntity entries. FilterGsonDataResult carries a
 * list of these records. Each member is a plain field with a getter and setter, and no method
 * checks or changes the values.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;
import java.util.List;

public class FilterGsonDataEntity implements Serializable {
    /**
     * An int field reads 0 when never set, so a missing id looks the same as an explicit zero.
     */
    private int id;
    /**
     * Stored as an int, not a boolean, and nothing here limits it to particular values.
     */
    private int isVisible;
    private int orderNo;
    private String remark;
    private String value;
    /**
     * Null until setDictList is called; getDictList returns this same list reference.
     */
    private List<FilterGsonDictListEntity> dictList;

    public void setId(int id) {
        this.id = id;
    }
    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }
    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public void setDictList(List<FilterGsonDictListEntity> dictList) {
        this.dictList = dictList;
    }

    public int getId() {
        return id;
    }
    public int getIsVisible() {
        return isVisible;
    }
    public int getOrderNo() {
        return orderNo;
    }
    public String getRemark() {
        return remark;
    }
    public String getValue() {
        return value;
    }
    public List<FilterGsonDictListEntity> getDictList() {
        return dictList;
    }
}
