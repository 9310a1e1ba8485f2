/*
 * Serializable proxy record mixing string fields (ids, names, places, pay details), long times, an
 * int id and levelCount, a float price and a double credit. Most getters return their fields as
 * stored, so unset strings read as null and unset numbers as 0. Only getHff, getQl and getFrl
 * differ: each replaces a null field with an empty string before returning it.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;

public class MyProxyGsonResultPagerResultsEntity implements Serializable {
    private String address;
    private String agentId;
    /**
     * applyTime, applyEndTime and deliveryTime are raw longs, and no method checks that the end
     * time comes after the apply time.
     */
    private long applyEndTime;
    private long applyTime;
    private String city;
    private String deliveryName;
    private long deliveryTime;
    private String goodsName;
    private int id;
    private int levelCount;
    private String payType;
    /**
     * prepayment is a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String prepayment;
    private String province;
    /**
     * A float keeps about seven significant digits, so a price of 1234567.8 is stored and returned
     * as 1234567.75.
     */
    private float price;
    private String releaseNumber;
    private String sellerName;
    private String settleName;

    /**
     * Held as a double, so it keeps finer values than the float price field above.
     */
    private double credit;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
    public void setApplyEndTime(long applyEndTime) {
        this.applyEndTime = applyEndTime;
    }
    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }
    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }
    public void setPayType(String payType) {
        this.payType = payType;
    }
    public void setPrepayment(String prepayment) {
        this.prepayment = prepayment;
    }
    public void setPrice(float price) {
        this.price = price;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public void setReleaseNumber(String releaseNumber) {
        this.releaseNumber = releaseNumber;
    }
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public String getAgentId() {
        return agentId;
    }
    public long getApplyEndTime() {
        return applyEndTime;
    }
    public long getApplyTime() {
        return applyTime;
    }
    public String getCity() {
        return city;
    }
    public String getDeliveryName() {
        return deliveryName;
    }
    public long getDeliveryTime() {
        return deliveryTime;
    }
    public String getGoodsName() {
        return goodsName;
    }
    public int getId() {
        return id;
    }
    public int getLevelCount() {
        return levelCount;
    }
    public String getPayType() {
        return payType;
    }
    public String getPrepayment() {
        return prepayment;
    }
    public float getPrice() {
        return price;
    }
    public String getProvince() {
        return province;
    }
    public String getReleaseNumber() {
        return releaseNumber;
    }
    public String getSellerName() {
        return sellerName;
    }
    public String getSettleName() {
        return settleName;
    }

    /**
     * Three extra string fields whose getters never return null, unlike the other string getters
     * in this class.
     */
    private String hff;
    private String ql;
    private String frl;
    /**
     * Replaces a null field with "" and stores it, so getHff never returns null. For example,
     * after setHff(null) the first getHff() writes "" back to the field, and every later read also
     * sees "" until setHff is called again.
     */
    public String getHff() {
        if (hff == null) hff = "";
        return hff;
    }
    /**
     * Accepts null; the null lasts only until the next getHff call turns it into "".
     */
    public void setHff(String hff) {
        this.hff = hff;
    }
    /**
     * Same null-to-empty rule as getHff, applied to ql.
     */
    public String getQl() {
        if (ql == null) ql = "";
        return ql;
    }
    public void setQl(String ql) {
        this.ql = ql;
    }
    /**
     * Same null-to-empty rule. The getter writes the field, so even a read changes the stored
     * value from null to "".
     */
    public String getFrl() {
        if (frl == null) frl = "";
        return frl;
    }
    public void setFrl(String frl) {
        this.frl = frl;
    }
}
