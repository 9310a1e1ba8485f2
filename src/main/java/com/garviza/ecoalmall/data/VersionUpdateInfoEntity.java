/*
 * Carries one update record as four String fields and an int, each with a getter and setter named
 * after its uppercase field. The Strings are initialised to a literal, so they are non-null until
 * a setter stores null; APP_LENGHT starts at 0.
 */
package com.garviza.ecoalmall.data;

public class VersionUpdateInfoEntity {
    private String VERSION_CODE = "";
    private String VERSION_CONTENT = "";
    private String CONTACT_PHONE = "";
    private String APP_LOAD = "";
    private int APP_LENGHT;

    public String getVERSION_CODE() {
        return VERSION_CODE;
    }

    public void setVERSION_CODE(String VERSION_CODE) {
        this.VERSION_CODE = VERSION_CODE;
    }

    public String getVERSION_CONTENT() {
        return VERSION_CONTENT;
    }

    public void setVERSION_CONTENT(String VERSION_CONTENT) {
        this.VERSION_CONTENT = VERSION_CONTENT;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }

    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public String getAPP_LOAD() {
        return APP_LOAD;
    }

    public void setAPP_LOAD(String APP_LOAD) {
        this.APP_LOAD = APP_LOAD;
    }

    public int getAPP_LENGHT() {
        return APP_LENGHT;
    }

    public void setAPP_LENGHT(int APP_LENGHT) {
        this.APP_LENGHT = APP_LENGHT;
    }
}
