/*
 * Holds one entry of a points record: String ids, remarks and source, long amounts, types and
 * times, and int order and progress codes. Fields are documented in place, and the accessors only
 * return or replace them. The numeric fields are primitives, so although several comments name the
 * type Long, a missing value reads 0 and can never be null.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

public class TlmIntegralSerialEntity implements Serializable {

    /**
     * 名称：流水id
     * 类型：string
     */
    private String id;
    /**
     * 名称：积分
     * 类型：long
     */
    private long integral;
    /**
     * 名称：积分备注
     * 描述：积分的备注
     * 类型：String
     */
    private String rmrk;
    /**
     * 名称：积分来源
     * 类型：string
     */
    private String source;
    /**
     * 名称：生产者Id
     * 类型：string
     */
    private String prodeceId;
    /**
     * 名称：积分类型
     * 类型：Long
     */
    private long integeralType;
    /**
     * 名称：对应积分类型的具体规则
     * 类型：Long
     */
    private long regulation;
    /**
     * 名称：积分所属的叭叭
     * 类型：String
     */
    private String makerId;
    /**
     * 名称：订单类型
     * 类型：int
     */
    private int orderType;
    /**
     * 名称：积分生成时间
     * 类型：Long
     */
    private long createTime;
    /**
     * 名称：积分回执推送时间
     * 类型：Long
     */
    private long pushTime;
    /**
     * 名称：积分金额
     * 类型：Long
     */
    private long integralAmt;
    /**
     * 名称：积分提现进度
     * 类型：int
     */
    private int darwdlStatus;
    /**
     * 名称：积分备注
     * 类型：String
     */
    private String integralRmrk;
    /**
     * 名称：积分金额备注
     * 类型：String
     */
    private String integralAmtRmrk;

    /**
     * The seven String fields are the only members that can return null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored as a whole-number long, so any fractional value is lost before it reaches this field.
     */
    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public String getRmrk() {
        return rmrk;
    }

    public void setRmrk(String rmrk) {
        this.rmrk = rmrk;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getProdeceId() {
        return prodeceId;
    }

    public void setProdeceId(String prodeceId) {
        this.prodeceId = prodeceId;
    }

    /**
     * integeralType and regulation are independent longs; nothing here checks that a rule value
     * fits its type.
     */
    public long getIntegeralType() {
        return integeralType;
    }

    public void setIntegeralType(long integeralType) {
        this.integeralType = integeralType;
    }

    public long getRegulation() {
        return regulation;
    }

    public void setRegulation(long regulation) {
        this.regulation = regulation;
    }

    public String getMakerId() {
        return makerId;
    }

    public void setMakerId(String makerId) {
        this.makerId = makerId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * createTime and pushTime are raw longs with no unit conversion here, so 0 means either unset
     * or a real zero.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * integralAmt is a long separate from integral; nothing here derives one from the other.
     */
    public long getIntegralAmt() {
        return integralAmt;
    }

    public void setIntegralAmt(long integralAmt) {
        this.integralAmt = integralAmt;
    }

    /**
     * An int code with no range check, so any value set is returned as is.
     */
    public int getDarwdlStatus() {
        return darwdlStatus;
    }

    public void setDarwdlStatus(int darwdlStatus) {
        this.darwdlStatus = darwdlStatus;
    }

    public String getIntegralRmrk() {
        return integralRmrk;
    }

    public void setIntegralRmrk(String integralRmrk) {
        this.integralRmrk = integralRmrk;
    }

    public String getIntegralAmtRmrk() {
        return integralAmtRmrk;
    }

    public void setIntegralAmtRmrk(String integralAmtRmrk) {
        this.integralAmtRmrk = integralAmtRmrk;
    }
}
