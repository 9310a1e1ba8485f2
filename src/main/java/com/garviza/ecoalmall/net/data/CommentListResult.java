package com.garviza.ecoalmall.net.data;

import com.garviza.ecoalmall.data.CommentEntity;

import java.util.List;

/**
 * A product's comments; flag carries the request's flag back to whoever receives it.
 */
public class CommentListResult extends Result {
    protected List<CommentEntity> entity;
    protected int flag;

    public List<CommentEntity> getEntity() {
        return entity;
    }

    public void setEntity(List<CommentEntity> entity) {
        this.entity = entity;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
