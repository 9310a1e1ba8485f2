package com.garviza.ecoalmall.data;

import com.garviza.ecoalmall.net.data.MyProxyGsonResultPagerResultsEntity;

/**
 * One row of the off-shelf proxy product list, wrapping the server's product entry.
 */
public class OffShelfFragmentListItem {
    private MyProxyGsonResultPagerResultsEntity result;
    private String testString = "";

    public MyProxyGsonResultPagerResultsEntity getResult() {
        return result;
    }

    public void setResult(MyProxyGsonResultPagerResultsEntity result) {
        this.result = result;
    }

    public void setTestString(String testString) {
        this.testString = testString;
    }
}
