/*
 * Carries one page of CommentEntity items in a PagerResult under data, with other members coming
 * from Result.
 */
package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.CommentEntity;

public class ProductCommentListLoadMoreResult extends Result{
	protected PagerResult<CommentEntity> data;

	public PagerResult<CommentEntity> getData() {
		return data;
	}

	public void setData(PagerResult<CommentEntity> data) {
		this.data = data;
	}
}
