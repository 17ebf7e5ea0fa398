/*
 * Carries one post-related message for display: its type, title, content, time, head image and
 * replier name as strings, plus the id of the post as an int.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * One message about posts: a comment, a reply or a followed post.
 */
public class SysMessageCommentBean implements Serializable {

    private String ftype;
    private String title;
    private String content;
    private String fcreateTime;
    private String fheadImg;
    /**
     * An int, so a message without a post id reads 0 rather than null, unlike the string fields.
     */
    private int fmomentId;
    private String freplierName;

    public String getFtype() {
        return ftype;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFcreateTime() {
        return fcreateTime;
    }

    public String getFheadImg() {
        return fheadImg;
    }

    public int getFmomentId() {
        return fmomentId;
    }

    public String getFreplierName() {
        return freplierName;
    }
}
