/*
 * A read-only data shape whose category-then-list nesting mirrors the data it is filled from. The
 * empty nested subclasses reuse XShowData's fields under new type names.
 */
package com.dorlenia.app.bean;

import com.dorlenia.app.dorlenia.bean.XShowData;

import java.util.List;

/**
 * 官方媒体详情：当前媒体名称、全部媒体（分类）和第一页视频
 */
public class OfficialDetailData {
    private String name;
    private CategoryBean category;
    private List<VideoListBean> videoList;

    public String getName() {
        return name;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class CategoryBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Adds no fields; it gives this class's lists their own element type.
         */
        public static class ListBean extends XShowData.CategoryListBean {
        }
    }

    public static class VideoListBean extends XShowData.VideoListBean {
    }
}
