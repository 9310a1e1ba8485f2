package com.garviza.ecoalmall.net.data;

/**
 * Reply to adding a bank card; data true when the card was saved.
 */
public class AddBankCardResult extends Result {

	private boolean data;

	public boolean getData() {
		return data;
	}

}
