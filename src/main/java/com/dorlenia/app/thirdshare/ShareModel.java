/*
 * Carries the content to be shared, as String fields with getters and setters that stay null until
 * set. It is Serializable so that SharePopupWindow can pass it to WeiboSharedActivity as an Intent
 * extra. Since every field is a String, the whole object serializes as is.
 */
package com.dorlenia.app.thirdshare;

import java.io.Serializable;

/**
 * 分享的内容：标题、文字、图片和链接
 */
public class ShareModel implements Serializable {
    private String comment;
    private String imagePath;
    private String site;
    private String siteUrl;
    private String text;
    private String title;
    private String titleUrl;
    private String url;
    /**
     * SharePopupWindow sets this to "topic" before handing the model to WeiboSharedActivity.
     */
    private String difference;
    private String imageUrl;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
