package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.MyProxyGsonResultPagerResultsEntity;

/**
 * One row of the on-sale proxy product list, wrapping the server's product entry.
 */
public class OnSaleFragmentListItem {
    private MyProxyGsonResultPagerResultsEntity result;

    public MyProxyGsonResultPagerResultsEntity getResult() {
        return result;
    }

    public void setResult(MyProxyGsonResultPagerResultsEntity result) {
        this.result = result;
    }
}
