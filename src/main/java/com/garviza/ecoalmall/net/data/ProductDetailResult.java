/*
 * Wraps one ProductDetailEntity under data, adding only its getter and setter to Result.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.ProductDetailEntity;

public class ProductDetailResult extends Result{
	protected ProductDetailEntity data;

	public ProductDetailEntity getData() {
		return data;
	}

	public void setData(ProductDetailEntity data) {
		this.data = data;
	}
	
}
