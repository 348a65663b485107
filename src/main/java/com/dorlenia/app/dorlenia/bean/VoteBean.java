/*
 * The vote being edited for a post: title, type, deadline text and options. It is Serializable so
 * it can travel between screens in an intent or bundle.
 */
package com.dorlenia.app.dorlenia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布时编辑的投票：标题、类型（1多选，2单选）、截止时间和选项
 */
public class VoteBean implements Serializable {
    private String title;
    /**
     * Per the class comment, 1 means multiple choice and 2 means single choice.
     */
    private int type;
    private String time;
    /**
     * The options are ClientVoiceVoteData entries, which must be Serializable too for the whole
     * object to serialize.
     */
    private List<ClientVoiceVoteData> voteDatas;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ClientVoiceVoteData> getVoteDatas() {
        return voteDatas;
    }

    public void setVoteDatas(List<ClientVoiceVoteData> voteDatas) {
        this.voteDatas = voteDatas;
    }
}
