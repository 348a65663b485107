package com.dorlenia.app.bean;

import java.util.List;

/**
 * 论坛帖子列表的一项（plus/list、plusGroup/list、plus/search 的 list），gson 按字段名读取；created_at 为秒数
 */
public class ForumAllInfo {
	private String id;
	private String post_id;
	private String source_id;
	private String title;
	private String content;
	private String cover;
	private List<String> cover_list;
	private String user_name;
	private String profile_image_url;
	private String group_name;
	private String post_total;
	private String views_total;
	private String created_at;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public String getSource_id() {
		return source_id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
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

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<String> getCover_list() {
		return cover_list;
	}

	public void setCover_list(List<String> cover_list) {
		this.cover_list = cover_list;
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

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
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
