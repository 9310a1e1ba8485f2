/*
 * Extends Result with a protected PagerResult of CommentEntity as data, which subclasses can reach
 * besides the accessors.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.CommentEntity;

public class MyCommentListLoadMoreResult extends Result {

	protected PagerResult<CommentEntity> data;

	public PagerResult<CommentEntity> getData() {
		return data;
	}

	public void setData(PagerResult<CommentEntity> data) {
		this.data = data;
	}
}
