/*
 * Holds one city mall product row for display: name, the three quality values, delivery place,
 * price, credit, level count and agent id. Text fields start as "" or "-", so an unfilled one
 * shows a dash rather than null; the numbers start at 0 and agentId at null.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * One product row of the city mall list, as the server sends it in the list page.
 */
public class CityMallProductEntity implements Serializable {
	private int id;
	private String goodsName = "";
	private String frl = "-";//发热量
	private String qsf = "-";//全水分
	private String ql = "-";//全硫
	private String address = "-";//交货地
	private float price;
	private float credit;
	private int levelCount;//价格阶梯数
	private String agentId;//代理ID, 空或"0"表示未代理

	public CityMallProductEntity() {
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public String getFrl() {
		return frl;
	}
	public void setFrl(String frl) {
		this.frl = frl;
	}
	public String getQsf() {
		return qsf;
	}
	public void setQsf(String qsf) {
		this.qsf = qsf;
	}
	public String getQl() {
		return ql;
	}
	public void setQl(String ql) {
		this.ql = ql;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public float getCredit() {
		return credit;
	}
	public void setCredit(float credit) {
		this.credit = credit;
	}
	public int getLevelCount() {
		return levelCount;
	}
	public String getAgentId() {
		return agentId;
	}
	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	/**
	 * Uses the pattern "0.00" with the default locale's symbols and half-even rounding, so 650.5
	 * gives "650.50" and 12 gives "12.00". getCreditFixed formats credit the same way.
	 */
	public String getPriceFixed() {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(price);
	}

	public String getCreditFixed() {
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(credit);
	}
}
