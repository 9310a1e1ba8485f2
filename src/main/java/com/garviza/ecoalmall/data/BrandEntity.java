/*
 * A serializable brand record filled through setters and read through getters. name, shortName and
 * summary start as "-", so a record whose setters were never called shows a dash rather than null.
 * The other strings start null. One derived getter turns the stored amount into a two-decimal
 * display string.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;
import java.text.DecimalFormat;

public class BrandEntity implements Serializable{
	private int id;
	/**
	 * Defaults to "-" until setName is called. Passing null to the setter replaces the dash with
	 * null.
	 */
	private String name = "-";
	private String shortName = "-";
	private String contactName;
	private String contactTel;
	private String logo;
	private String appLogoUrl;
	private String appScopeUrl;
	private int counts;
	/**
	 * Raw amount as stored. getAmountsFixed shows it scaled down by 10000.
	 */
	private double amounts;
	private long date0;
	private long date1;
	private String url;
	private int orderId;
	private int isUsed;
	private String summary = "-";
	
	public BrandEntity(){
		
	}

	
	
	public void setAmounts(double amounts) {
		this.amounts = amounts;
	}
	public void setAppLogoUrl(String appLogoUrl) {
		this.appLogoUrl = appLogoUrl;
	}
	public void setAppScopeUrl(String appScopeUrl) {
		this.appScopeUrl = appScopeUrl;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}
	public void setCounts(int counts) {
		this.counts = counts;
	}
	public void setDate0(long date0) {
		this.date0 = date0;
	}
	public void setDate1(long date1) {
		this.date1 = date1;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsUsed(int isUsed) {
		this.isUsed = isUsed;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public double getAmounts() {
		return amounts;
	}
	public String getAppLogoUrl() {
		return appLogoUrl;
	}
	public String getAppScopeUrl() {
		return appScopeUrl;
	}
	public String getContactName() {
		return contactName;
	}
	public String getContactTel() {
		return contactTel;
	}
	public int getCounts() {
		return counts;
	}
	public long getDate0() {
		return date0;
	}
	public long getDate1() {
		return date1;
	}
	public int getId() {
		return id;
	}
	public int getIsUsed() {
		return isUsed;
	}
	public String getLogo() {
		return logo;
	}
	public String getName() {
		return name;
	}
	public int getOrderId() {
		return orderId;
	}
	public String getShortName() {
		return shortName;
	}
	public String getSummary() {
		return summary;
	}
	public String getUrl() {
		return url;
	}

	/**
	 * Divides amounts by 10000 and formats the result with two decimals, using DecimalFormat's
	 * default half-even rounding and the default locale's symbols. For example, 123456 gives
	 * 12.3456, shown as "12.35", and 0 gives "0.00".
	 */
	public String getAmountsFixed(){
		double tmp = 0;
		try {
			tmp = this.amounts/10000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new formatter is made on each call, so nothing is shared between calls or threads.
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return (decimalFormat.format(tmp));
	}

}
