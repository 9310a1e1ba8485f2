/*
 * Carries one record made of identity, contact, location, verification and referral strings, a set
 * of counters, two long timestamps and three nested objects for points, customer service and
 * configuration. The class holds no logic beyond accessors: each getter returns the field as
 * stored and each setter overwrites it, so an instance holds only what its caller put in. Numeric
 * fields are primitives and read 0 when never set, while String fields and nested objects read
 * null. Java serialization of an instance also writes any nested objects that are set, so
 * TlmMakerIntegralEntity and TlmCustomerServiceEntity must then be serializable for it to succeed.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

/**
 * Serializable with no custom read or write hooks, so default serialization writes every field,
 * including the three nested objects.
 */
public class TlmMakerEntity implements Serializable {
    /**
     * 主键：主键id
     */
    private String id;
    /**
     * 名称：客户经理
     * 类型：String
     */
    private String ambassadorId;
    /**
     * 名称：联盟活动
     * 类型：String
     */
    private String clubsId;
    /**
     * 名称：叭叭手机号
     * 类型：String
     */
    private String mobilePhone;
    /**
     * 名称：微信标识
     * 类型：String
     */
    private String weixinIdentifier;
    /**
     * 名称：省
     * 类型：String
     */
    private String province;
    /**
     * 名称：市
     * 类型：String
     */
    private String city;
    /**
     * 名称：区
     * 类型：String
     */
    private String area;
    /**
     * 名称：昵称
     * 类型：String
     */
    private String showName;
    /**
     * 名称：头像
     * 描述：logo
     * 类型：String
     */
    private String logo;
    /**
     * 名称：客户id
     * 类型：String
     */
    private String idMember;
    /**
     * 名称：状态
     * 类型：Long
     */
    private long status;
    /**
     * 名称：审核人
     * 类型：String
     */
    private String verifyOper;
    /**
     * 名称：审核描述
     * 类型：String
     */
    private String verifyDesc;
    /**
     * 名称：公司名称
     * 类型：String
     */
    private String companyName;
    /**
     * 名称：推荐码
     * 类型：String
     */
    private String recommendId;
    /**
     * 名称：推荐人
     * 类型：String
     */
    private String recommendName;
    /**
     * 名称：推荐类型
     * 类型：Long
     */
    private long recommendType;
    /**
     * 名称：叭叭类型
     * 类型：Long
     */
    private long type;
    /**
     * 名称：身份来源
     * 类型：String
     */
    private String sourceKey;
    /**
     * 名称：员工数量
     * 类型：Long
     */
    private long staffPge;
    /**
     * 名称：简介
     * 类型：String
     */
    private String interoduction;
    /**
     * 名称：叭叭积分
     * 类型：对象
     */
    private TlmMakerIntegralEntity makerIntegral;
    /**
     * 名称：银行账户数
     * 类型：int
     */
    private int bankCount;

    /**
     * 名称：联盟名称
     * 类型：String
     */
    private String clubName;

    /**
     * 名称：员工姓名
     * 类型：String
     */
    private String stafShowName;

    /**
     * 名称：员工电话
     * 类型：String
     */
    private String stafPhone;

    /**
     * 名称：顾客单数
     * 类型：Long
     */
    private long orderCount1;

    /**
     * 名称：送货单数
     * 类型：Long
     */
    private long orderCount2;

    /**
     * 名称：到货单数
     * 类型：Long
     */
    private long orderCount3;

    /**
     * 名称：代办数量
     * 类型：Long
     */
    private long agentCount;

    /**
     * Held as an int, unlike the long counters around it, so its range ends at 2147483647.
     */
    private int msgCount;

    /**
     * 名称：会员等级
     * 类型：String
     */
    private String memberGrade;

    /**
     * 名称：客户标识
     * 类型：String
     */
    private String customerId;

    /**
     * 名称：标记客服
     * 类型：对象
     */
    private TlmCustomerServiceEntity customer;

    /**
     * 名称：创建时间
     * 类型：Long
     */
    private long initTime;

    /**
     * 名称：审核时间
     * 类型：Long
     */
    private long verifyTime;

    /**
     * 名称：不同意原因
     * 类型：String
     */
    private String refuseMsg;

    /**
     * 名称：配置信息
     * 类型：对象
     */
    private ConfigVersionEntity configVersion;

    /**
     * Returns 0 when never set, the same as a real zero count.
     */
    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    /**
     * initTime and verifyTime are plain longs with no unit conversion here, and both read 0 until
     * set.
     */
    public long getInitTime() {
        return initTime;
    }

    public void setInitTime(long initTime) {
        this.initTime = initTime;
    }

    public long getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
    }

    /**
     * id and every other String field here read null until set, and no setter trims, checks or
     * rejects its value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClubsId() {
        return clubsId;
    }

    public void setClubsId(String clubsId) {
        this.clubsId = clubsId;
    }

    public String getAmbassadorId() {
        return ambassadorId;
    }

    public void setAmbassadorId(String ambassadorId) {
        this.ambassadorId = ambassadorId;
    }

    /**
     * The phone is stored as free text, so its format and validity are not checked here.
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getWeixinIdentifier() {
        return weixinIdentifier;
    }

    public void setWeixinIdentifier(String weixinIdentifier) {
        this.weixinIdentifier = weixinIdentifier;
    }

    /**
     * province, city and area are three independent Strings; nothing here checks that they agree.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIdMember() {
        return idMember;
    }

    public void setIdMember(String idMember) {
        this.idMember = idMember;
    }

    /**
     * status is a long code that reads 0 when absent, so 0 cannot be told apart from an unset
     * value.
     */
    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public String getVerifyOper() {
        return verifyOper;
    }

    public void setVerifyOper(String verifyOper) {
        this.verifyOper = verifyOper;
    }

    public String getVerifyDesc() {
        return verifyDesc;
    }

    public void setVerifyDesc(String verifyDesc) {
        this.verifyDesc = verifyDesc;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * recommendId and recommendName are stored separately, so setting one does not change the
     * other.
     */
    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public long getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(long recommendType) {
        this.recommendType = recommendType;
    }

    /**
     * type, like recommendType and status, is a bare long whose values are stored unchecked.
     */
    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    /**
     * staffPge, stafShowName and stafPhone are independent fields; nothing here ties the count to
     * the named staff.
     */
    public long getStaffPge() {
        return staffPge;
    }

    public void setStaffPge(long staffPge) {
        this.staffPge = staffPge;
    }

    public String getInteroduction() {
        return interoduction;
    }

    public void setInteroduction(String interoduction) {
        this.interoduction = interoduction;
    }

    /**
     * Returns the nested object itself or null, so callers must check before reading through it.
     */
    public TlmMakerIntegralEntity getMakerIntegral() {
        return makerIntegral;
    }

    public void setMakerIntegral(TlmMakerIntegralEntity makerIntegral) {
        this.makerIntegral = makerIntegral;
    }

    public int getBankCount() {
        return bankCount;
    }

    public void setBankCount(int bankCount) {
        this.bankCount = bankCount;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getStafShowName() {
        return stafShowName;
    }

    public void setStafShowName(String stafShowName) {
        this.stafShowName = stafShowName;
    }

    public String getStafPhone() {
        return stafPhone;
    }

    public void setStafPhone(String stafPhone) {
        this.stafPhone = stafPhone;
    }

    /**
     * orderCount1, orderCount2 and orderCount3 are three separate longs; nothing here totals them
     * or keeps them consistent.
     */
    public long getOrderCount1() {
        return orderCount1;
    }

    public void setOrderCount1(long orderCount1) {
        this.orderCount1 = orderCount1;
    }

    public long getOrderCount2() {
        return orderCount2;
    }

    public void setOrderCount2(long orderCount2) {
        this.orderCount2 = orderCount2;
    }

    public long getOrderCount3() {
        return orderCount3;
    }

    public void setOrderCount3(long orderCount3) {
        this.orderCount3 = orderCount3;
    }

    /**
     * agentCount is stored the same way, with no link to the order counts.
     */
    public long getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(long agentCount) {
        this.agentCount = agentCount;
    }

    /**
     * memberGrade is kept as a String with no parsing.
     */
    public String getMemberGrade() {
        return memberGrade;
    }

    public void setMemberGrade(String memberGrade) {
        this.memberGrade = memberGrade;
    }

    /**
     * customerId is a String separate from the nested customer object, so setting one does not
     * update the other.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * May return null, and the object returned is the same one passed to setCustomer, not a copy.
     */
    public TlmCustomerServiceEntity getCustomer() {
        return customer;
    }

    public void setCustomer(TlmCustomerServiceEntity customer) {
        this.customer = customer;
    }

    /**
     * refuseMsg is independent of status; nothing here clears it when status changes.
     */
    public String getRefuseMsg() {
        return refuseMsg;
    }

    public void setRefuseMsg(String refuseMsg) {
        this.refuseMsg = refuseMsg;
    }

    /**
     * Returns the shared ConfigVersionEntity, so calling its setters through this reference
     * changes what every holder of this object sees.
     */
    public ConfigVersionEntity getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(ConfigVersionEntity configVersion) {
        this.configVersion = configVersion;
    }
}
