/*
 * Mutable record for one comment, holding its text, ids, two long values, integer flags and a
 * reply. Unlike neighbouring entities, its String fields start as empty strings and showName
 * starts with a non-empty default, so reading an unset instance gives text rather than null. The
 * int and long fields start at 0. No setter checks its argument, so passing null replaces these
 * defaults with null.
 */
package com.garviza.ecoalmall.data;

import java.io.Serializable;

public class CommentEntity implements Serializable {
    private String content = "";
    /**
     * date0 and date1 are raw longs with no conversion here; both read 0 when never set.
     */
    private long date0;
    private long date1;
    private int id;
    private String itemId = "";
    private String project = "";
    /**
     * sensitive and status are plain ints with no range checks, so any value set passes through
     * unchanged.
     */
    private int sensitive;
    private int status;
    private String userId = "";
    private String userType = "";
    private int commentType;
    /**
     * getShowName returns this default for a comment whose name was never set.
     */
    private String showName = "游客";
    private String reply = "";

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate0(long date0) {
        this.date0 = date0;
    }

    public void setDate1(long date1) {
        this.date1 = date1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setSensitive(int sensitive) {
        this.sensitive = sensitive;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public long getDate0() {
        return date0;
    }

    public long getDate1() {
        return date1;
    }

    public int getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getProject() {
        return project;
    }

    public int getSensitive() {
        return sensitive;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
