package com.garviza.ecoalmall.net.data;

/**
 * Reply to publishing a comment. data is false when the server refused the text for a sensitive
 * word.
 */
public class PublishCommentResult extends Result {
	private boolean data;

	public boolean getData() {
		return data;
	}

	public void setData(boolean data) {
		this.data = data;
	}
}
