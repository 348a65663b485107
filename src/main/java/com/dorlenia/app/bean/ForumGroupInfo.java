package com.dorlenia.app.bean;

import java.util.List;

/**
 * 小组帖子列表的一项（plusGroup/myList 的 list），name 为所属小组名；created_at 为秒数
 */
public class ForumGroupInfo {
	private String id;
	private String post_id;
	private String group_id;
	private String name;
	private String title;
	private String content;
	private String cover;
	private List<String> cover_list;
	private String user_name;
	private String profile_image_url;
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

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
