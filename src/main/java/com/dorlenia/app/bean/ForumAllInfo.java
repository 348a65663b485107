/*
 * Read-only list item for forum posts, filled by field name. Every value is text except
 * cover_list. id, post_id and source_id are separate identifiers.
 */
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
	/**
	 * Seconds, not milliseconds: multiply by 1000 before calling Utils.getDate(long, pattern), so
	 * "60" becomes 60000.
	 */
	private String created_at;

	public String getId() {
		return id;
	}

	public String getPost_id() {
		return post_id;
	}

	public String getSource_id() {
		return source_id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCover() {
		return cover;
	}

	public List<String> getCover_list() {
		return cover_list;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getPost_total() {
		return post_total;
	}

	public String getViews_total() {
		return views_total;
	}

	public String getCreated_at() {
		return created_at;
	}
}
