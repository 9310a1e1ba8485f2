/*
 * Holds one maker's integral account figures as plain fields: a matter group and a consume group
 * of long counters, a grade string with a long change time, an attached TlmGradeEntity, a list of
 * TlmIntegralSerialEntity records and a separate consumeAvailableAmt. Each member is only a field
 * with a getter and setter. Nothing here keeps the total, available and frozen values consistent
 * with one another; any such relation is up to the code that fills the object.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, including gradeInfo and the list with its
 * elements, so any non-null object stored there must also be Serializable or writing throws
 * NotSerializableException. No serialVersionUID is declared, so one is derived from the class
 * structure, and changing the fields changes it.
 */
public class TlmMakerIntegralEntity implements Serializable {

    private String id;

    /**
     * 和将者ID
     */
    private String makerId;

    /**
     * 将者总的收益积分
     */
    private long matterTotalIntegral;

    /**
     * 可用积分
     */
    private long matterAvailableIntegral;

    /**
     * 冻结积分
     */
    private long matterFreezeIntegral;
    /**
     * 提取
     */
    private long matterDrawalIntergal;
    /**
     * 兑换
     */
    private long matterDrawalIntergalAmt;


    /**
     * 消费获得总积分
     */
    private long consumeTotalIntegral;

    /**
     * 可用积分
     */
    private long consumeAvailableIntegral;
    /**
     * 冻结积分*
     */
    private long consumeFreezeIntegral;
    /**
     * 消费
     */
    private long consumeconsume;


    /**
     * 等级
     */
    private String integralGrade;

    /**
     * 更改等级时间
     */
    private long gradeTime;


    /**
     * Stored and returned as the very reference passed to setIntegralSerials, so changes made
     * through the caller's list or through the getter's result show on both sides. It stays null
     * until set.
     */
    private List<TlmIntegralSerialEntity> integralSerials;


    /**
     * Starts at -1, while every other long here starts at Java's default 0. An instance on which
     * setConsumeAvailableAmt was never called can therefore be told apart from one holding an
     * assigned 0.
     */
    private long consumeAvailableAmt = -1;

    public long getConsumeAvailableAmt() {
        return consumeAvailableAmt;
    }

    public void setConsumeAvailableAmt(long consumeAvailableAmt) {
        this.consumeAvailableAmt = consumeAvailableAmt;
    }

    /**
     * Not linked to integralGrade or gradeTime: setting the grade object leaves those fields
     * untouched, and the reverse also holds.
     */
    private TlmGradeEntity gradeInfo;

    public TlmGradeEntity getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(TlmGradeEntity gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMakerId() {
        return makerId;
    }

    public void setMakerId(String makerId) {
        this.makerId = makerId;
    }

    public long getMatterTotalIntegral() {
        return matterTotalIntegral;
    }

    public void setMatterTotalIntegral(long matterTotalIntegral) {
        this.matterTotalIntegral = matterTotalIntegral;
    }

    public long getMatterAvailableIntegral() {
        return matterAvailableIntegral;
    }

    public void setMatterAvailableIntegral(long matterAvailableIntegral) {
        this.matterAvailableIntegral = matterAvailableIntegral;
    }

    public long getMatterFreezeIntegral() {
        return matterFreezeIntegral;
    }

    public void setMatterFreezeIntegral(long matterFreezeIntegral) {
        this.matterFreezeIntegral = matterFreezeIntegral;
    }

    public long getMatterDrawalIntergal() {
        return matterDrawalIntergal;
    }

    public void setMatterDrawalIntergal(long matterDrawalIntergal) {
        this.matterDrawalIntergal = matterDrawalIntergal;
    }

    public long getMatterDrawalIntergalAmt() {
        return matterDrawalIntergalAmt;
    }

    public void setMatterDrawalIntergalAmt(long matterDrawalIntergalAmt) {
        this.matterDrawalIntergalAmt = matterDrawalIntergalAmt;
    }

    public long getConsumeTotalIntegral() {
        return consumeTotalIntegral;
    }

    public void setConsumeTotalIntegral(long consumeTotalIntegral) {
        this.consumeTotalIntegral = consumeTotalIntegral;
    }

    public long getConsumeAvailableIntegral() {
        return consumeAvailableIntegral;
    }

    public void setConsumeAvailableIntegral(long consumeAvailableIntegral) {
        this.consumeAvailableIntegral = consumeAvailableIntegral;
    }

    public long getConsumeFreezeIntegral() {
        return consumeFreezeIntegral;
    }

    public void setConsumeFreezeIntegral(long consumeFreezeIntegral) {
        this.consumeFreezeIntegral = consumeFreezeIntegral;
    }

    public long getConsumeconsume() {
        return consumeconsume;
    }

    public void setConsumeconsume(long consumeconsume) {
        this.consumeconsume = consumeconsume;
    }

    public String getIntegralGrade() {
        return integralGrade;
    }

    public void setIntegralGrade(String integralGrade) {
        this.integralGrade = integralGrade;
    }

    public long getGradeTime() {
        return gradeTime;
    }

    public void setGradeTime(long gradeTime) {
        this.gradeTime = gradeTime;
    }

    public List<TlmIntegralSerialEntity> getIntegralSerials() {
        return integralSerials;
    }

    public void setIntegralSerials(List<TlmIntegralSerialEntity> integralSerials) {
        this.integralSerials = integralSerials;
    }
}
