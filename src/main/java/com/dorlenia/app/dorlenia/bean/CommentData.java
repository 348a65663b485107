/*
 * One article comment, read-only: author nickname, avatar address, text and creation time as a
 * long.
 */
package com.dorlenia.app.dorlenia.bean;

/**
 * 文章的一条评论
 */
public class CommentData {
    private String nickname;
    private String profile_image_url;
    private String discuss_content;
    private long create_time;

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getDiscuss_content() {
        return discuss_content;
    }

    public long getCreate_time() {
        return create_time;
    }
}
