/*
 * Wraps one TlmMakerEntity under data, with the same members as UserLoginResult.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.TlmMakerEntity;

public class UserBindPhoneAccompleteResult extends Result{
	private TlmMakerEntity data;

	public TlmMakerEntity getData() {
		return data;
	}

	public void setData(TlmMakerEntity data) {
		this.data = data;
	}
}
