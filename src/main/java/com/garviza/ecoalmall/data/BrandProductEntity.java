/*
 * A serializable product listing record with many plain fields, each with a setter and a getter.
 * Some strings (hff, frl, jfsjStr, jhfs, jsfs, province, ql_, seller, other, qsf_) start as "-" so
 * unset values show a dash. Others (goodsType, competition, goodsName, city, clubCity,
 * clubCityCode, ql, agentId) start null. Two derived getters format price and credit with two
 * decimals. The class keeps no link between related fields; each is set on its own.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;
import java.text.DecimalFormat;

public class BrandProductEntity  implements Serializable{
	private int id;
	private int isFast;
	private long sellerId;
	private String goodsType;
	private String competition;
	private float credit;//卖家限制信用分
	
	private String goodsName;
	private String city;
	private float amount;
	private float surplus;
	private int sellOut;
	private float price;
	/**
	 * Starts as "-". A setter call with null overrides this default.
	 */
	private String hff = "-";
	private float minAmount;
	private float minDealAmount;
	/**
	 * Starts as "-" like the other display strings.
	 */
	private String frl  ="-";
	/**
	 * This text field is not derived from the numeric jfsj. The class never keeps the two in step.
	 */
	private String jfsjStr ="-";
	private long applyEndTime;
	private long applyStartTime;
	private int coalType;
	private String clubCity;
	private String clubCityCode ;
	/**
	 * 交货方式
	 */
	private String jhfs = "-";
	/**
	 * ql and ql_ are separate fields with their own accessors. Setting one leaves the other
	 * unchanged, and only ql_ defaults to "-".
	 */
	private String ql;
	private String jsfs = "-";
	private long examTime;
	private String province ="-";
	/**
	 * Numeric counterpart of jfsjStr, set independently.
	 */
	private long jfsj;
	private int priceCount;
	private int recommend;
	private String ql_ ="-" ;
	private String seller="-";
	private String other = "-";
	/**
	 * Starts as "-" like the other display strings.
	 */
	private String qsf_ = "-";//起售份
	/**
	 * Held as a String, unlike the numeric sellerId.
	 */
	private String agentId;//代理商ID
	
	public BrandProductEntity(){
		
	}
	
	 

	public void setAmount(float amount) {
		this.amount = amount;
	}
	public void setApplyEndTime(long applyEndTime) {
		this.applyEndTime = applyEndTime;
	}
	public void setApplyStartTime(long applyStartTime) {
		this.applyStartTime = applyStartTime;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setClubCity(String clubCity) {
		this.clubCity = clubCity;
	}
	public void setClubCityCode(String clubCityCode) {
		this.clubCityCode = clubCityCode;
	}
	public void setCoalType(int coalType) {
		this.coalType = coalType;
	}
	public void setCompetition(String competition) {
		this.competition = competition;
	}
	public void setExamTime(long examTime) {
		this.examTime = examTime;
	}
	public void setFrl(String frl) {
		this.frl = frl;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public void setHff(String hff) {
		this.hff = hff;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsFast(int isFast) {
		this.isFast = isFast;
	}
	public void setJfsj(long jfsj) {
		this.jfsj = jfsj;
	}
	public void setJfsjStr(String jfsjStr) {
		this.jfsjStr = jfsjStr;
	}
	public void setJhfs(String jhfs) {
		this.jhfs = jhfs;
	}
	public void setJsfs(String jsfs) {
		this.jsfs = jsfs;
	}
	public void setMinAmount(float minAmount) {
		this.minAmount = minAmount;
	}
	public void setMinDealAmount(float minDealAmount) {
		this.minDealAmount = minDealAmount;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setPriceCount(int priceCount) {
		this.priceCount = priceCount;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setQl(String ql) {
		this.ql = ql;
	}
	public void setQl_(String ql_) {
		this.ql_ = ql_;
	}
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}
	public void setSellOut(int sellOut) {
		this.sellOut = sellOut;
	}
	public void setSeller(String seller) {
		this.seller = seller;
	}
	public void setSellerId(long sellerId) {
		this.sellerId = sellerId;
	}
	public void setSurplus(float surplus) {
		this.surplus = surplus;
	}
	public float getAmount() {
		return amount;
	}
	public long getApplyEndTime() {
		return applyEndTime;
	}
	public long getApplyStartTime() {
		return applyStartTime;
	}
	public String getCity() {
		return city;
	}
	public String getClubCity() {
		return clubCity;
	}
	public String getClubCityCode() {
		return clubCityCode;
	}
	public int getCoalType() {
		return coalType;
	}
	public String getCompetition() {
		return competition;
	}
	public long getExamTime() {
		return examTime;
	}
	public String getFrl() {
		return frl;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public String getHff() {
		return hff;
	}
	public int getId() {
		return id;
	}
	public int getIsFast() {
		return isFast;
	}
	public long getJfsj() {
		return jfsj;
	}
	public String getJfsjStr() {
		return jfsjStr;
	}
	public String getJhfs() {
		return jhfs;
	}
	public String getJsfs() {
		return jsfs;
	}
	public float getMinAmount() {
		return minAmount;
	}
	public float getMinDealAmount() {
		return minDealAmount;
	}
	public float getPrice() {
		return price;
	}
	public int getPriceCount() {
		return priceCount;
	}
	public String getProvince() {
		return province;
	}
	public String getQl() {
		return ql;
	}
	public String getQl_() {
		return ql_;
	}
	public int getRecommend() {
		return recommend;
	}
	public int getSellOut() {
		return sellOut;
	}
	public String getSeller() {
		return seller;
	}
	public long getSellerId() {
		return sellerId;												
	}
	public float getSurplus() {
		return surplus;
	}

	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public String getQsf_() {
		return qsf_;
	}
	public void setQsf_(String qsf_) {
		this.qsf_ = qsf_;
	}
	
	public float getCredit() {
		return credit;
	}
	public void setCredit(float credit) {
		this.credit = credit;
	}

	public String getAgentId() {
		return agentId;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
	
	
	/**
	 * The float price is widened to double and formatted with two decimals under the default
	 * locale. For example, 12.5f gives "12.50" and 0 gives "0.00". A new formatter is made on each
	 * call.
	 */
	public String getPriceFixed(){
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return (decimalFormat.format(price));
	}
	/**
	 * Formats credit the same way as price. For example, 85f gives "85.00".
	 */
	public String getCreditFixed(){
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return (decimalFormat.format(credit));
	}
	
}
