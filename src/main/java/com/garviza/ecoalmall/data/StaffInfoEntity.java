/*
 * Carries one club staff member: id, name, phone and photo path, all strings that start as null.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * One staff member of a club: name, phone and photo address.
 */
public class StaffInfoEntity implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String filePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * phone and filePath have getters only, so a newly constructed entity returns null for both.
     */
    public String getPhone() {
        return phone;
    }

    public String getFilePath() {
        return filePath;
    }
}
