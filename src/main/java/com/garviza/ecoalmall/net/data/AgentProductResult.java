package com.garviza.ecoalmall.net.data;

import java.util.Map;

/**
 * Reply to agenting a product: data is the new agent id. The product id is the itemId the request
 * sent, or -1 when the result carries no request parameters (a failed connection).
 */
public class AgentProductResult extends Result {
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getAgentId() {
		return data;
	}

	public int getItemId() {
		Map<String, Object> params = getParams();
		Object itemId = params == null ? null : params.get("itemId");
		return itemId instanceof Number ? ((Number) itemId).intValue() : -1;
	}
}
