package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * One bank of the bank list (queryBaseBank) a card can be bound to.
 */
public class TlmBaseBankEntity implements Serializable {

    private String id;
    /**
     * 银行编码
     */
    private String bankCode;
    /**
     * 银行名称
     */
    private String bankName;

    public String getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }
}
