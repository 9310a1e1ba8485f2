package com.garviza.ecoalmall.net.data;

/**
 * Reply to removing an agent: data is the removed agent id.
 */
public class DeleteAgentResult extends Result {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
