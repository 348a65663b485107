package com.dorlenia.app.bean;

import java.util.List;

/**
 * 小组详情里的帖子: profile_image_url is a numeric image id, created_at is in seconds and tid is
 * the post id.
 */
public class GroupDetailListInfo {
	private String id;
	private String tid;
	private String title;
	private String content;
	private String user_name;
	private String profile_image_url;
	private List<String> cover_list;
	private String post_total;
	private String views_total;
	private String created_at;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getProfile_image_url() {
		return profile_image_url;
	}
	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}
	public List<String> getCover_list() {
		return cover_list;
	}
	public void setCover_list(List<String> cover_list) {
		this.cover_list = cover_list;
	}
	public String getPost_total() {
		return post_total;
	}
	public void setPost_total(String post_total) {
		this.post_total = post_total;
	}
	public String getViews_total() {
		return views_total;
	}
	public void setViews_total(String views_total) {
		this.views_total = views_total;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
}
