/*
 * Same shape as the load-more comment result: a PagerResult of CommentEntity under data, with no
 * other members.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.CommentEntity;

public class ProductCommentListRefreshResult extends Result{
	protected PagerResult<CommentEntity> data;

	public PagerResult<CommentEntity> getData() {
		return data;
	}

	public void setData(PagerResult<CommentEntity> data) {
		this.data = data;
	}
}
