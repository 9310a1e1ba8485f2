/*
 * Extends Result and holds a protected PagerResult of BrandProductEntity as its data, which stays
 * null until setData assigns it.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.BrandProductEntity;

public class BrandProductListLoadMoreResult extends Result {

	protected PagerResult<BrandProductEntity> data;

	public PagerResult<BrandProductEntity> getData() {
		return data;
	}

	public void setData(PagerResult<BrandProductEntity> data) {
		this.data = data;
	}

}
