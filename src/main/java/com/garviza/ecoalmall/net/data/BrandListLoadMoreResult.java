/*
 * Extends Result and carries a PagerResult of BrandEntity as data; the field is protected, so
 * subclasses can read it directly.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.BrandEntity;

public class BrandListLoadMoreResult extends Result {

	protected PagerResult<BrandEntity> data;

	public PagerResult<BrandEntity> getData() {
		return data;
	}

	public void setData(PagerResult<BrandEntity> data) {
		this.data = data;
	}

}
