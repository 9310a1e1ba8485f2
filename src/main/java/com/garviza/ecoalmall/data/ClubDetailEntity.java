/*
 * Holds one club's details as plain mutable properties: text fields for identity, description,
 * dates and images, plus two lists of nested records for cities and staff. Each getter hands back
 * the stored value or reference and each setter overwrites it without checks, so every field reads
 * null until set. Lists are shared with the caller that supplied them. Because the class is
 * Serializable, writing an instance with Java serialization also writes both lists, so their
 * element classes must be serializable too.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;
import java.util.List;

public class ClubDetailEntity implements Serializable {
    private String id;
    private String showName;
    private String logo;
    private String clubsDesc;
    /**
     * initTime and establishDate are kept as Strings, not parsed times, so whatever format the
     * source supplies passes through unchanged and callers must parse it themselves.
     */
    private String initTime;
    private String master;
    private String establishDate;
    private String teamPic;
    /**
     * Null until setCityList is called, so code that iterates it must check first.
     */
    private List<ClubDetailCityEntity> cityList;
    private List<StaffInfoEntity> staffInfoList;
    private String filePath;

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

    public List<ClubDetailCityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<ClubDetailCityEntity> cityList) {
        this.cityList = cityList;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object's state.
     */
    public List<StaffInfoEntity> getStaffInfoList() {
        return staffInfoList;
    }

    public void setStaffInfoList(List<StaffInfoEntity> staffInfoList) {
        this.staffInfoList = staffInfoList;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
