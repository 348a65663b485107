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

    public void setName(String name) {
        this.name = name;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    public static class CategoryBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends XShowData.CategoryListBean {
        }
    }

    public static class VideoListBean extends XShowData.VideoListBean {
    }
}
