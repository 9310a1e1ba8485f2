/*
 * Same fields as the load-more brand result: a Result holding a protected PagerResult of
 * BrandEntity. Only the class differs.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.BrandEntity;

public class BrandListRefreshResult extends Result {

	protected PagerResult<BrandEntity> data;

	public PagerResult<BrandEntity> getData() {
		return data;
	}

	public void setData(PagerResult<BrandEntity> data) {
		this.data = data;
	}

}
