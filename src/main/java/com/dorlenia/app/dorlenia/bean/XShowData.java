/*
 * The X showroom reply, read-only: the category list and the first page of videos. Each category
 * has an id and a title. Each video has an id, title, cover and comment count.
 */
package com.dorlenia.app.dorlenia.bean;

import java.util.List;

/**
 * X展厅：分类列表和第一页视频
 */
public class XShowData {
    private List<CategoryListBean> categoryList;
    private List<VideoListBean> videoList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class CategoryListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class VideoListBean {
        private String id;
        private String title;
        private String cover;
        /**
         * Held as a string, so it is shown as text rather than used in arithmetic.
         */
        private String comment_total;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getComment_total() {
            return comment_total;
        }
    }
}
