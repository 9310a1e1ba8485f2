/*
 * Extends Result with a single TlmMakerIntegralEntity as data, which is null until setData is
 * called.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.TlmMakerIntegralEntity;

public class GetCashResult extends Result {

	private TlmMakerIntegralEntity data;

	public TlmMakerIntegralEntity getData() {
		return data;
	}

	public void setData(TlmMakerIntegralEntity data) {
		this.data = data;
	}

}
