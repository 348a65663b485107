/*
 * One carousel slide: the cover image and the target opened on tap.
 */
package com.dorlenia.app.dorlenia.bean;

/**
 * 轮播图：封面和点击跳转的地址
 */
public class HomeSliderData {
    private String cover;
    private String target;

    public String getCover() {
        return cover;
    }

    public String getTarget() {
        return target;
    }
}
