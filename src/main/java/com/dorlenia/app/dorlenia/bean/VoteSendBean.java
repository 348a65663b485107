/*
 * Carries only vote_content, the same option text that ClientVoiceVoteData holds.
 */
package com.dorlenia.app.dorlenia.bean;

public class VoteSendBean {
    private String vote_content;

    public String getVote_content() {
        return vote_content;
    }

    public void setVote_content(String vote_content) {
        this.vote_content = vote_content;
    }
}
