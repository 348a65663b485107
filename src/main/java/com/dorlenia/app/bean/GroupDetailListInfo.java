/*
 * A read-only post in a group's detail list. With no setters, the raw image id and seconds in
 * profile_image_url and created_at must be converted into separate values wherever they are shown.
 * GroupNewsInfo, by contrast, can rewrite them in place.
 */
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
	public String getTid() {
		return tid;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getUser_name() {
		return user_name;
	}
	public String getProfile_image_url() {
		return profile_image_url;
	}
	public List<String> getCover_list() {
		return cover_list;
	}
	public String getPost_total() {
		return post_total;
	}
	public String getViews_total() {
		return views_total;
	}
	public String getCreated_at() {
		// Multiply by 1000 before Utils.getDate(long, pattern), which takes milliseconds.
		return created_at;
	}
}
