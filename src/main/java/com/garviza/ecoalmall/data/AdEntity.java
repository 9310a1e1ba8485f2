/*
 * A serializable holder for one advertisement record with plain setters and getters. Only the file
 * path getter changes data on the way out.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

public class AdEntity  implements Serializable{

	public  AdEntity(){
	}
	
	private int id; 
	private int orderNo;   
	private int state;
	private int adType;
	private long initTime;
	private String imageName ;
    private String filePath; 
	private String initOper; 
	private String introduce;
	private int ishome;
	
	
	public void setAdType(int adType) {
		this.adType = adType;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public void setInitOper(String initOper) {
		this.initOper = initOper;
	}
	public void setInitTime(long initTime) {
		this.initTime = initTime;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setIshome(int ishome) {
		this.ishome = ishome;
	}
	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getAdType() {
		return adType;
	}
	public String getFilePath() {
		if(filePath != null && filePath.length() > 0 && !filePath.startsWith("http")&&!filePath.startsWith("HTTP")){
			filePath = "http://"+ filePath;
		}
		return filePath;
	}
	public int getId() {
		return id;
	}
	public String getImageName() {
		return imageName;
	}
	public String getInitOper() {
		return initOper;
	}
	public long getInitTime() {
		return initTime;
	}
	public String getIntroduce() {
		return introduce;
	}
	public int getIshome() {
		return ishome;
	}
	public int getOrderNo() {
		return orderNo;
	}
	public int getState() {
		return state;
	};
	
	
	
}
