/*
 * Response wrapper extending Result whose data is a list of TlmMakeCardEntity; the getter returns
 * the stored list itself.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.TlmMakeCardEntity;

import java.util.List;

public class LiankeCardListResult extends Result {
	
	private List<TlmMakeCardEntity> data;

	public List<TlmMakeCardEntity> getData() {
		return data;
	}

	public void setData(List<TlmMakeCardEntity> data) {
		this.data = data;
	}

}
