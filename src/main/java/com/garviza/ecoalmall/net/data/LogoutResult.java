package com.garviza.ecoalmall.net.data;

/**
 * Reply to logging out; data true when the server ended the session.
 */
public class LogoutResult extends Result {

	private Boolean data;

	public Boolean getData() {
		return data;
	}

	public void setData(Boolean data) {
		this.data = data;
	}

}
