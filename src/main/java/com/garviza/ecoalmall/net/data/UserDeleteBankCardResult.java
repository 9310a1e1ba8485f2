package com.garviza.ecoalmall.net.data;

/**
 * Reply to deleting a bank card; data true when the card was removed.
 */
public class UserDeleteBankCardResult extends Result {

	private boolean data;

	public boolean getData() {
		return data;
	}

}
