/*
 * Holds one val, keys and qz triple as Strings.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

public class NormEntity implements Serializable {
    /**
     * Defaults to "-", so an unset value reads as a dash rather than null; keys defaults to empty
     * while qz stays null.
     */
    private String val = "-";
    private String keys = "";
    private String qz;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public void setQz(String qz) {
        this.qz = qz;
    }

    public String getKeys() {
        return keys;
    }

    public String getQz() {
        return qz;
    }
}
