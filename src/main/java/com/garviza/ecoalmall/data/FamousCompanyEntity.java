/*
 * Carries one sample company entry's display text: name, sales, quantity and picture address, all
 * as strings.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * A famous company of the sample list: name, sales, quantity and its picture's address.
 */
public class FamousCompanyEntity implements Serializable {
    /**
     * All four fields start as "", so each getter returns an empty string until its setter is
     * called. A setter given null stores null.
     */
    private String company = "";
    private String sale = "";
    private String quantity = "";
    private String imageUri = "";

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }
}
