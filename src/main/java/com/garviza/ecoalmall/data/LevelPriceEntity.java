/*
 * Holds one price tier: float start and end amounts, price and brokerage price, each paired with a
 * String field, plus two ids. The float and String versions are separate fields that nothing here
 * keeps in sync, so setting price does not update priceStr. getPriceFixed and
 * getBrokeragePriceFixed derive two-decimal text from the floats on each call.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;
import java.text.DecimalFormat;

public class LevelPriceEntity implements Serializable {
    private float endAmount;
    private String endAmountStr = "";
    private int goodsId;
    private int id;
    private float price;
    private String priceStr = "";
    private float startAmount;
    private String startAmountStr = "";
    private float brokeragePrice;
    private String brokeragePriceStr = "";

    public float getEndAmount() {
        return endAmount;
    }

    public void setEndAmount(float endAmount) {
        this.endAmount = endAmount;
    }

    public String getEndAmountStr() {
        return endAmountStr;
    }

    public void setEndAmountStr(String endAmountStr) {
        this.endAmountStr = endAmountStr;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public float getStartAmount() {
        return startAmount;
    }

    public void setStartAmount(float startAmount) {
        this.startAmount = startAmount;
    }

    public String getStartAmountStr() {
        return startAmountStr;
    }

    public void setStartAmountStr(String startAmountStr) {
        this.startAmountStr = startAmountStr;
    }

    public float getBrokeragePrice() {
        return brokeragePrice;
    }

    public void setBrokeragePrice(float brokeragePrice) {
        this.brokeragePrice = brokeragePrice;
    }

    public String getBrokeragePriceStr() {
        return brokeragePriceStr;
    }

    public void setBrokeragePriceStr(String brokeragePriceStr) {
        this.brokeragePriceStr = brokeragePriceStr;
    }

    /**
     * The pattern "0.00" always shows two decimals and at least one integer digit, and rounds
     * half-even. For example, price 3f gives "3.00", 12.5f gives "12.50" and 0.125f gives "0.12".
     * The separator comes from the default locale, so output can use a comma. A new formatter is
     * built on each call, so no formatter is shared between threads.
     */
    public String getPriceFixed() {
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

    /**
     * Applies the same formatting as getPriceFixed to brokeragePrice; for example, 7.456f gives
     * "7.46".
     */
    public String getBrokeragePriceFixed() {
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        return decimalFormat.format(brokeragePrice);
    }
}
