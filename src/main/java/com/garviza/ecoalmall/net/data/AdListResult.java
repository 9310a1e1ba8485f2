/*
 * Response wrapper extending Result whose data is a list of AdEntity items, null until setData is
 * called.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.AdEntity;

import java.util.List;

public class AdListResult extends Result {

	private List<AdEntity> data;

	public List<AdEntity> getData() {
		return data;
	}

	public void setData(List<AdEntity> data) {
		this.data = data;
	}

}
