package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.Club;

import java.util.List;

/**
 * Response wrapping the list of city clubs to choose from; data is null until set.
 */
public class UserBindPhoneCityListResult extends Result {

	private List<Club> data;

	public List<Club> getData() {
		return data;
	}

	public void setData(List<Club> data) {
		this.data = data;
	}

}
