package com.dorlenia.app.dorlenia.bean;

/**
 * 轮播图：封面和点击跳转的地址
 */
public class HomeSliderData {
    private String id;
    private String title;
    private String cover;
    private String target;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
