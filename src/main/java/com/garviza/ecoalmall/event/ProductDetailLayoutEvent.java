package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

/**
 * Tells the product detail pages whether the fixed info panel is now collapsed (true) or shown
 * (false).
 */
public class ProductDetailLayoutEvent extends Result {

    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
