/*
 * Matches CityMallListLoadMoreResult field for field: a Result whose protected data is a
 * PagerResult of CityMallProductEntity. It differs only by class.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.CityMallProductEntity;

public class CityMallListRefreshResult extends Result {

	protected PagerResult<CityMallProductEntity> data;

	public PagerResult<CityMallProductEntity> getData() {
		return data;
	}

	public void setData(PagerResult<CityMallProductEntity> data) {
		this.data = data;
	}

}
