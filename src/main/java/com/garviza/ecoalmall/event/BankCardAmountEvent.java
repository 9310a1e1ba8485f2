/*
 * A Result carrying one int delta, which the only constructor sets and setDeltaNum can change
 * later; there is no no-argument constructor.
 */
package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

public class BankCardAmountEvent extends Result {

    private int deltaNum;

    public int getDeltaNum() {
        return deltaNum;
    }

    public void setDeltaNum(int deltaNum) {
        this.deltaNum = deltaNum;
    }

    public BankCardAmountEvent(int deltaNum) {
        this.deltaNum = deltaNum;
    }
}
