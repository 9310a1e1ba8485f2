package com.garviza.ecoalmall.net.data;

/**
 * Reply to sending feedback; data true when the server stored it.
 */
public class FeedBackResult extends Result {

	private Boolean data;

	public Boolean getData() {
		return data;
	}

	public void setData(Boolean data) {
		this.data = data;
	}

}
