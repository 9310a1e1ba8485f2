/*
 * Field for field the same as BrandProductListLoadMoreResult: a Result with a protected
 * PagerResult of BrandProductEntity. The two differ only by type.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.BrandProductEntity;

public class BrandProductListRefreshResult extends Result {

	protected PagerResult<BrandProductEntity> data;

	public PagerResult<BrandProductEntity> getData() {
		return data;
	}

	public void setData(PagerResult<BrandProductEntity> data) {
		this.data = data;
	}

}
