package com.garviza.ecoalmall.net.data;

/**
 * Reply to the bind-phone check of number and code; data true when the code was accepted.
 */
public class UserBindPhoneResult extends Result {

	private Boolean data;

	public Boolean getData() {
		return data;
	}

	public void setData(Boolean data) {
		this.data = data;
	}

}
