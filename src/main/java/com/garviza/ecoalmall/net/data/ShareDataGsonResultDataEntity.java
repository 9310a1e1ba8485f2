/*
 * Holds one share-data record as plain fields, with setters and getters that store and return
 * values unchanged. The only derived value is getPriceFixed, which renders price as text with
 * exactly two decimals. Every field is a primitive or a String, so Serializable needs no other
 * types. Unset strings are null and unset numbers are 0.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;
import java.text.DecimalFormat;

public class ShareDataGsonResultDataEntity implements Serializable {
    private String address;
    /**
     * applyTime and applyEndTime are set separately, and nothing here checks that the end comes
     * after the start.
     */
    private long applyEndTime;
    private long applyTime;
    private String city;
    /**
     * Stored and returned unchanged. Unlike in the order detail record, nothing here multiplies
     * it.
     */
    private double credit;
    private String deliveryName;
    private long deliveryTime;
    private String frl;
    private String goodsName;
    private String hff;
    private int id;
    private int levelCount;
    /**
     * A String here, while the order records keep payType and prepayment as ints.
     */
    private String payType;
    private String prepayment;
    /**
     * A double. getPriceFixed formats it, while getPrice returns it unrounded.
     */
    private double price;
    private String province;
    private String ql;
    private String releaseNumber;
    private String remark;
    private String sellerName;
    private String settleName;
    /**
     * Stored as one String; nothing here splits or parses it.
     */
    private String labels;
    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setFrl(String frl) {
        this.frl = frl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHff(String hff) {
        this.hff = hff;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQl(String ql) {
        this.ql = ql;
    }

    public void setReleaseNumber(String releaseNumber) {
        this.releaseNumber = releaseNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public String getAddress() {
        return address;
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

    public double getCredit() {
        return credit;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getFrl() {
        return frl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getHff() {
        return hff;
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

    /**
     * Returns the unrounded double; getPriceFixed is the two-decimal text form.
     */
    public double getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getQl() {
        return ql;
    }

    public String getReleaseNumber() {
        return releaseNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSettleName() {
        return settleName;
    }


    /**
     * Builds a new formatter on each call, so no DecimalFormat instance is shared between threads.
     * The pattern 0.00 forces at least one integer digit and exactly two decimals, using
     * DecimalFormat's default HALF_EVEN rounding. For example, 12.5 gives 12.50, 3.14159 gives
     * 3.14 and 0 gives 0.00.
     */
    public String getPriceFixed() {
        // The pattern picks up the default locale's symbols, so the decimal separator can be a
        // comma on some devices.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

}
