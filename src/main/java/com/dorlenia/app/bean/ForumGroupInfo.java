/*
 * Read-only item for posts in the user's groups. Unlike ForumAllInfo it carries group_id and name
 * instead of source_id and group_name, so code that moves data between the two must map those
 * fields.
 */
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
	/**
	 * Seconds; multiply by 1000 before any millisecond API such as Utils.getDate(long, pattern).
	 */
	private String created_at;

	public String getId() {
		return id;
	}

	public String getPost_id() {
		return post_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getName() {
		return name;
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
