/*
 * Extends Result with a protected PagerResult of CityMallProductEntity as data; the getter and
 * setter pass the same reference through unchanged.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.CityMallProductEntity;

public class CityMallListLoadMoreResult extends Result {

	protected PagerResult<CityMallProductEntity> data;

	public PagerResult<CityMallProductEntity> getData() {
		return data;
	}

	public void setData(PagerResult<CityMallProductEntity> data) {
		this.data = data;
	}
}
