/*
 * Carries a set of configuration values, mostly as Strings plus one int, under upper-case field
 * names with matching upper-case accessors. All Strings read null and the int reads 0 until set.
 * It implements Serializable, which lets a containing TlmMakerEntity be serialized together with
 * it.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

public class ConfigVersionEntity implements Serializable {
    private String SHARE_GOODS;
    private String CONTACT_PHONE;
    private String APP_LOAD;
    /**
     * This is the only numeric field, so a missing value and a real 0 look the same.
     */
    private int APP_LENGHT;
    private String SHARE_REGISTER;
    /**
     * Held as text, so any numeric comparison of versions needs parsing first.
     */
    private String VERSION_CODE;
    private String SHARE_MARKER;
    private String VERSION_CONTENT;

    public void setVERSION_CONTENT(String VERSION_CONTENT) {
        this.VERSION_CONTENT = VERSION_CONTENT;
    }

    public void setSHARE_MARKER(String SHARE_MARKER) {
        this.SHARE_MARKER = SHARE_MARKER;
    }

    public void setVERSION_CODE(String VERSION_CODE) {
        this.VERSION_CODE = VERSION_CODE;
    }

    public void setSHARE_REGISTER(String SHARE_REGISTER) {
        this.SHARE_REGISTER = SHARE_REGISTER;
    }

    public void setAPP_LENGHT(int APP_LENGHT) {
        this.APP_LENGHT = APP_LENGHT;
    }

    public void setAPP_LOAD(String APP_LOAD) {
        this.APP_LOAD = APP_LOAD;
    }

    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public void setSHARE_GOODS(String SHARE_GOODS) {
        this.SHARE_GOODS = SHARE_GOODS;
    }

    public String getVERSION_CONTENT() {
        return VERSION_CONTENT;
    }

    public String getSHARE_MARKER() {
        return SHARE_MARKER;
    }

    public String getVERSION_CODE() {
        return VERSION_CODE;
    }

    public String getSHARE_REGISTER() {
        return SHARE_REGISTER;
    }

    public int getAPP_LENGHT() {
        return APP_LENGHT;
    }

    public String getAPP_LOAD() {
        return APP_LOAD;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }

    public String getSHARE_GOODS() {
        return SHARE_GOODS;
    }
}
