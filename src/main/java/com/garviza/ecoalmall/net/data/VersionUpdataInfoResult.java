/*
 * Wraps one VersionUpdateInfoEntity under data, adding only its accessor pair to Result.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.VersionUpdateInfoEntity;

public class VersionUpdataInfoResult extends Result {
	private VersionUpdateInfoEntity data;

	public VersionUpdateInfoEntity getData() {
		return data;
	}

	public void setData(VersionUpdateInfoEntity data) {
		this.data = data;
	}
}
