package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.FamousCompanyEntity;

import java.util.List;

/**
 * A page of famous companies; flag carries the request's flag back to whoever receives it.
 */
public class FamousCompanyResult extends Result {
    protected List<FamousCompanyEntity> companys;
    protected int flag;

    public List<FamousCompanyEntity> getCompanys() {
        return companys;
    }

    public void setCompanys(List<FamousCompanyEntity> companys) {
        this.companys = companys;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
