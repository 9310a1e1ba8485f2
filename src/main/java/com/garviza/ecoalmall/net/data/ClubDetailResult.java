/*
 * Extends Result and carries a single ClubDetailEntity as data rather than a list; the field is
 * null until setData is called.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.ClubDetailEntity;

public class ClubDetailResult extends Result {

	private ClubDetailEntity data;

	public ClubDetailEntity getData() {
		return data;
	}

	public void setData(ClubDetailEntity data) {
		this.data = data;
	}

}
