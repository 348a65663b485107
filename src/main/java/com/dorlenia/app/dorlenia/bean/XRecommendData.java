/*
 * One X recommendation: id, title, introduction and picture id, all read-only strings.
 */
package com.dorlenia.app.dorlenia.bean;

/**
 * X推荐的一项
 */
public class XRecommendData {
    private String id;
    private String title;
    private String introduce;
    /**
     * Passed as-is to PicassoUtils as the image reference for the card.
     */
    private String pic_id;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPic_id() {
        return pic_id;
    }
}
