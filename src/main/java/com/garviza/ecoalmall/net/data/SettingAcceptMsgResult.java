package com.garviza.ecoalmall.net.data;

/**
 * Reply to the accept-messages switch; data true when the server stored the choice.
 */
public class SettingAcceptMsgResult extends Result {

	private Boolean data;

	public Boolean getData() {
		return data;
	}

	public void setData(Boolean data) {
		this.data = data;
	}

}
