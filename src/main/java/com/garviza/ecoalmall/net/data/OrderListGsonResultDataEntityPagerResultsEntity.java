/*
 * Holds one row of an order list as plain fields, each with a getter and setter that store and
 * return the value unchanged. It matches the order detail record field for field, except that it
 * lacks the operate dates, remark, other and the computed expected-credit getter. Every value here
 * is therefore exactly what was set. Implementing Serializable lets a row be written as a Java
 * object stream. Unset strings are null and unset numbers are 0.
 */
package com.garviza.ecoalmall.net.data;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization of an instance needs no other
 * serializable type.
 */
public class OrderListGsonResultDataEntityPagerResultsEntity implements Serializable{
    private String agentId;
    private double amount;
    /**
     * Stored apart from buyDateStr. No setter derives one from the other, so both must be set to
     * stay consistent.
     */
    private long buyDate;
    private String buyDateStr;
    private String buyerId;
    private String buyerName;
    private String city;
    private String cityStr;
    private int excepStatus;
    private String excuteUserId;
    private String excuteUserName;
    private String goodsId;
    private String goodsName;
    /**
     * An int here, whereas OrderStatusDetailGsonResultDataEntity keeps its id as a String.
     */
    private int id;
    private int logistics;
    private int onlineStatus;
    /**
     * A String distinct from the int id; the two are set independently.
     */
    private String orderNumber;
    /**
     * An int code in this row, while ShareDataGsonResultDataEntity stores payType and prepayment
     * as strings.
     */
    private int payType;
    private int prepayment;
    /**
     * A float, while amount is a double, so values needing more than about seven significant
     * digits are rounded on storage.
     */
    private float price;
    private String province;
    private String provinceStr;
    private String sellerId;
    private String sellerName;
    /**
     * status and statusStr are independent fields; setting one leaves the other as it was.
     */
    private int status;
    private String statusStr;
    /**
     * Like price, this is a float. totalPriceStr is a separate string that nothing here keeps in
     * step with it.
     */
    private float totalPrice;
    private String totalPriceStr;
    /**
     * Stored only. Unlike the detail record, no getter here multiplies it by amount.
     */
    private double credit;
    /**
     * Stored only; no method in this class branches on it.
     */
    private int orderStatusNum;
    /**
     * Returned as stored, whatever orderStatusNum holds. The detail record's rule is expectCredit
     * when orderStatusNum is 1 and amount times credit otherwise. A caller wanting that result
     * must apply the rule itself using these getters.
     */
    private double expectCredit;


    public double getExpectCredit() {
        return expectCredit;
    }

    public void setExpectCredit(double expectCredit) {
        this.expectCredit = expectCredit;
    }

    public int getOrderStatusNum() {
        return orderStatusNum;
    }

    public void setOrderStatusNum(int orderStatusNum) {
        this.orderStatusNum = orderStatusNum;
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

    /**
     * amount is a double and is returned unchanged; no method scales or rounds it.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBuyDate(long buyDate) {
        this.buyDate = buyDate;
    }

    public void setBuyDateStr(String buyDateStr) {
        this.buyDateStr = buyDateStr;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public void setExcepStatus(int excepStatus) {
        this.excepStatus = excepStatus;
    }

    public void setExcuteUserId(String excuteUserId) {
        this.excuteUserId = excuteUserId;
    }

    public void setExcuteUserName(String excuteUserName) {
        this.excuteUserName = excuteUserName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogistics(int logistics) {
        this.logistics = logistics;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrepayment(int prepayment) {
        this.prepayment = prepayment;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceStr(String provinceStr) {
        this.provinceStr = provinceStr;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceStr(String totalPriceStr) {
        this.totalPriceStr = totalPriceStr;
    }

    public String getAgentId() {
        return agentId;
    }

    public double getAmount() {
        return amount;
    }

    public long getBuyDate() {
        return buyDate;
    }

    public String getBuyDateStr() {
        return buyDateStr;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public String getCity() {
        return city;
    }

    public String getCityStr() {
        return cityStr;
    }

    public int getExcepStatus() {
        return excepStatus;
    }

    public String getExcuteUserId() {
        return excuteUserId;
    }

    public String getExcuteUserName() {
        return excuteUserName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public int getLogistics() {
        return logistics;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPayType() {
        return payType;
    }

    public int getPrepayment() {
        return prepayment;
    }

    public float getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceStr() {
        return totalPriceStr;
    }
}
