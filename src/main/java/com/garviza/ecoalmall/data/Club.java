/*
 * A plain holder of club details with getters and setters. Every field, including the two dates,
 * is kept as text. Unlike the other data classes here, it is not Serializable, and no field has a
 * default, so each reads null until set.
 */
package com.garviza.ecoalmall.data;

public class Club {

	private String id;
	private String showName;
	private String logo;
	private String clubsDesc;
	/**
	 * Held as a String here, while AdEntity stores its init time as a long.
	 */
	private String initTime;
	private String master;
	private String establishDate;
	private String teamPic;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getClubsDesc() {
		return clubsDesc;
	}
	public void setClubsDesc(String clubsDesc) {
		this.clubsDesc = clubsDesc;
	}
	public String getInitTime() {
		return initTime;
	}
	public void setInitTime(String initTime) {
		this.initTime = initTime;
	}
	public String getMaster() {
		return master;
	}
	public void setMaster(String master) {
		this.master = master;
	}
	public String getEstablishDate() {
		return establishDate;
	}
	public void setEstablishDate(String establishDate) {
		this.establishDate = establishDate;
	}
	public String getTeamPic() {
		return teamPic;
	}
	public void setTeamPic(String teamPic) {
		this.teamPic = teamPic;
	}

}
