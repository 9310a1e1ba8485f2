/*
 * Response wrapper extending Result whose private data is a list of ClubCityEntity; getData
 * returns the stored list itself.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.ClubCityEntity;

import java.util.List;

public class ClubCityListResult extends Result {
	
	private List<ClubCityEntity> data;

	public List<ClubCityEntity> getData() {
		return data;
	}

	public void setData(List<ClubCityEntity> data) {
		this.data = data;
	}

}
