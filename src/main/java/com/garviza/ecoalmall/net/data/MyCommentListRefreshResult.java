/*
 * Field-for-field twin of MyCommentListLoadMoreResult: a Result holding a protected PagerResult of
 * CommentEntity.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.CommentEntity;

public class MyCommentListRefreshResult extends Result {

	protected PagerResult<CommentEntity> data;

	public PagerResult<CommentEntity> getData() {
		return data;
	}

	public void setData(PagerResult<CommentEntity> data) {
		this.data = data;
	}
}
