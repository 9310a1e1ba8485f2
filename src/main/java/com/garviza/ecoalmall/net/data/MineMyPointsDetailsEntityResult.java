/*
 * Extends Result and carries one MineMyPointsDetailsEntity as data, null until setData assigns it.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.MineMyPointsDetailsEntity;

public class MineMyPointsDetailsEntityResult extends Result {

	private MineMyPointsDetailsEntity data;

	public MineMyPointsDetailsEntity getData() {
		return data;
	}

	public void setData(MineMyPointsDetailsEntity data) {
		this.data = data;
	}

}
