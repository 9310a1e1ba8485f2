package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * One bank card bound by a maker, as the card list (queryMakeCard) returns it.
 */
public class TlmMakeCardEntity implements Serializable {

    /**
     * 主键：银行卡id
     */
    private String id;
    /**
     * 银行编码
     */
    private String bankCode;
    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 卡号
     */
    private String cardNumber;
    /**
     * 持卡人 / 企业账户名
     */
    private String cardName;

    public String getId() {
        return id;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardName() {
        return cardName;
    }
}
