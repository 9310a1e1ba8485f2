/*
 * Carries a single TlmMakerEntity under data, inheriting other members from Result.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.TlmMakerEntity;

public class UserLoginResult extends Result{
	private TlmMakerEntity data;

	public TlmMakerEntity getData() {
		return data;
	}

	public void setData(TlmMakerEntity data) {
		this.data = data;
	}
}
