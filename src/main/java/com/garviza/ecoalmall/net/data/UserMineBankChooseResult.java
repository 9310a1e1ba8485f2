/*
 * Carries a list of TlmBaseBankEntity under data. The getter hands back the stored list itself,
 * which is null until set.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.TlmBaseBankEntity;

import java.util.List;

public class UserMineBankChooseResult extends Result{
	private List<TlmBaseBankEntity> data;

	public List<TlmBaseBankEntity> getData() {
		return data;
	}

	public void setData(List<TlmBaseBankEntity> data) {
		this.data = data;
	}
	
	
}
