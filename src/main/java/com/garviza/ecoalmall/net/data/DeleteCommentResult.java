package com.garviza.ecoalmall.net.data;

/**
 * Reply to deleting comments; data is true when something was deleted.
 */
public class DeleteCommentResult extends Result {
	private boolean data;

	public boolean getData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
