/*
 * A Result carrying one int amount. The field's initial 0 is always overwritten by the only
 * constructor, which requires the value.
 */
package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

public class CashCanBeGetEvent extends Result {

    private int mCanBeGetCash = 0;

    public CashCanBeGetEvent(int canBeGetCash) {
        mCanBeGetCash = canBeGetCash;
    }

    public int getmCanBeGetCash() {
        return mCanBeGetCash;
    }

    public void setmCanBeGetCash(int mCanBeGetCash) {
        this.mCanBeGetCash = mCanBeGetCash;
    }
}
