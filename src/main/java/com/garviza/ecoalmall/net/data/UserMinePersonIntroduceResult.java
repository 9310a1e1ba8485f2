package com.garviza.ecoalmall.net.data;

/**
 * Reply to saving the self-introduction; data true when the server stored it.
 */
public class UserMinePersonIntroduceResult extends Result {

	private Boolean data;

	public Boolean getData() {
		return data;
	}

	public void setData(Boolean data) {
		this.data = data;
	}

}
