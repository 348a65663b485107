/*
 * Mutable record of one voting option attached to an article, with an article_id link, the option
 * text and a vote count. JustGraphicData holds a list of these. Because it implements Serializable
 * without declaring serialVersionUID, the JVM computes that id from the class shape, so adding or
 * removing fields breaks reading previously serialized instances.
 */
package com.dorlenia.app.dorlenia.bean;

import java.io.Serializable;

public class ClientVoiceVoteData implements Serializable{
    //投票文章关联id
    private int article_id;
    private long create_time;
    private int user_id;
    /**
     * A raw int with no constants defined; an unset object reports 0.
     */
    private int user_vote_status;
    /**
     * An int counter that starts at 0.
     */
    private int vote_number;
    //vote_id投票id
    private int vote_id;

    //投票选项
    private String vote_content;

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_vote_status() {
        return user_vote_status;
    }

    public void setUser_vote_status(int user_vote_status) {
        this.user_vote_status = user_vote_status;
    }

    public int getVote_number() {
        return vote_number;
    }

    public void setVote_number(int vote_number) {
        this.vote_number = vote_number;
    }

    public int getVote_id() {
        return vote_id;
    }

    public void setVote_id(int vote_id) {
        this.vote_id = vote_id;
    }

    public String getVote_content() {
        return vote_content;
    }

    public void setVote_content(String vote_content) {
        this.vote_content = vote_content;
    }
}
