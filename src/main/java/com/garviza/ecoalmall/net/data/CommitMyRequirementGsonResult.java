package com.garviza.ecoalmall.net.data;

/**
 * Reply to posting a requirement: data is the stored requirement's id.
 */
public class CommitMyRequirementGsonResult extends Result {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
