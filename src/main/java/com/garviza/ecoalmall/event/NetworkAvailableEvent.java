/*
 * A Result carrying one boolean flag, false until setNetworkAvailable is called. BrandFragment
 * reads it to retry its first load.
 */
package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

public class NetworkAvailableEvent extends Result {

    private boolean isNetworkAvailable;

    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        isNetworkAvailable = networkAvailable;
    }
}
