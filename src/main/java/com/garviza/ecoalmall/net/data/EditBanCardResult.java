package com.garviza.ecoalmall.net.data;

/**
 * Reply to editing a bank card; data true when the change was saved.
 */
public class EditBanCardResult extends Result {

	private boolean data;

	public boolean getData() {
		return data;
	}

}
