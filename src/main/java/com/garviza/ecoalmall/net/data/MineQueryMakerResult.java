/*
 * Extends Result with a single TlmMakerEntity as its data.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.TlmMakerEntity;

public class MineQueryMakerResult extends Result {

	private TlmMakerEntity data;

	public TlmMakerEntity getData() {
		return data;
	}

	public void setData(TlmMakerEntity data) {
		this.data = data;
	}
}
