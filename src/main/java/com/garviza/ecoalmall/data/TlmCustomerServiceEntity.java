package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * The customer-service contact assigned to a maker: name and phone.
 */
public class TlmCustomerServiceEntity implements Serializable {
    private String customerName;
    private String customerTel;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }
}
