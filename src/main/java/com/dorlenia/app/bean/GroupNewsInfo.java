/*
 * A mutable post item in which every field has a setter, so a list can rewrite values in place
 * after loading. profile_image_url and created_at change meaning once rewritten, so code that
 * reads them must know whether the object has been prepared yet. Converting a prepared value a
 * second time would misread it.
 */
package com.dorlenia.app.bean;

import java.util.List;

/**
 * 小组帖子 (最新 / 热门): profile_image_url and created_at come from the server as an image id
 * and seconds, and are replaced by a URL and display text before the list shows them.
 */
public class GroupNewsInfo {
	private String id;
	private String title;
	private String content;
	/**
	 * Named username, while the sibling beans use user_name.
	 */
	private String username;
	private String profile_image_url;
	private String cover;
	private List<String> cover_list;
	private String group_id;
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
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getProfile_image_url() {
		return profile_image_url;
	}
	/**
	 * After this call the field may hold an address instead of an image id, and nothing in the
	 * class records which.
	 */
	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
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
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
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
	/**
	 * The same holds here: raw seconds before the rewrite, display text after.
	 */
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
}
