/*
 * Holds one order's detail record as plain fields, each with a getter and setter that store and
 * return the value unchanged. The one computed value is getExpectCreditFixed, which picks between
 * the stored expectCredit and amount times credit according to orderStatusNum. Compared with
 * OrderListGsonResultDataEntityPagerResultsEntity, it also carries operate dates, remark, other
 * and that computed getter. Unset fields keep Java defaults: null for strings and 0 for numbers.
 */
package com.garviza.ecoalmall.net.data;

public class OrderDetailGsonResultDataEntity {
    private String agentId;
    private double amount;
    /**
     * Kept apart from buyDateStr. No setter derives one from the other, so the two can disagree if
     * only one is set.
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
    private int id;
    private int logistics;
    private int onlineStatus;
    /**
     * Like buyDate, this is stored independently of operateDateStr, and neither setter touches the
     * other field.
     */
    private long operateDate;
    private String operateDateStr;
    private String orderNumber;
    private int payType;
    private int prepayment;
    /**
     * Declared float while amount is double, so values needing more than about seven significant
     * digits are rounded when stored.
     */
    private float price;
    private String province;
    private String provinceStr;
    private String sellerId;
    private String sellerName;
    private int status;
    private String statusStr;
    /**
     * totalPrice and totalPriceStr are set separately, and nothing here checks that the string
     * matches the number.
     */
    private float totalPrice;
    private String totalPriceStr;
    private String remark;//留言
    /**
     * Raw stored value, which getExpectCreditFixed returns only when orderStatusNum is 1.
     */
    private double expectCredit;
    /**
     * Selects the branch in getExpectCreditFixed. Exactly 1 means use expectCredit; any other
     * value, including the default 0, means compute amount times credit.
     */
    private int orderStatusNum;
    private String other;
    /**
     * Multiplier applied to amount by getExpectCreditFixed whenever orderStatusNum is not 1.
     */
    private double credit;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the field as set, with no dependence on orderStatusNum. getExpectCreditFixed gives
     * the status-aware figure.
     */
    public double getExpectCredit() {
        return expectCredit;
    }

    /**
     * Status-aware expected credit. With orderStatusNum 1 and expectCredit 30, it returns 30
     * whatever amount is. With orderStatusNum 2, amount 20.5 and credit 2, it returns 41.0 and
     * ignores expectCredit. If nothing was set, orderStatusNum, amount and credit are all 0, so
     * the result is 0.0. The product is plain double arithmetic and is not rounded.
     */
    public double getExpectCreditFixed() {
        return orderStatusNum == 1 ? expectCredit : (amount * credit);
    }

    public void setExpectCredit(double expectCredit) {
        this.expectCredit = expectCredit;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getOrderStatusNum() {
        return orderStatusNum;
    }

    /**
     * Accepts any int. Only the value 1 changes getExpectCreditFixed; every other value is treated
     * alike.
     */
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
     * amount feeds getExpectCreditFixed, so changing it alters that result whenever orderStatusNum
     * is not 1.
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

    public void setOperateDate(long operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperateDateStr(String operateDateStr) {
        this.operateDateStr = operateDateStr;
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

    public long getOperateDate() {
        return operateDate;
    }

    public String getOperateDateStr() {
        return operateDateStr;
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
