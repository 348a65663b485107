/*
 * A mutable row for post lists. Each page copies the fields it has into it through setters, and
 * the list reads them back through getters. Fields a page never sets stay null, so readers must
 * allow for a missing group, image or count.
 */
package com.dorlenia.app.bean;

import java.util.List;

/**
 * 帖子列表一行要显示的内容：头像地址、封面图、格式化后的日期等，由各页面从接口数据组装
 */
public class FroumAllImageInfo {
	private String id;
	private String post_id;
	private String source_id;
	private String groupId;
	private String groupName;
	private String title;
	private String content;
	/**
	 * imageUrl and smallUrl are independent; setting one does not fill the other.
	 */
	private String imageUrl;
	private String smallUrl;
	private List<String> cover_list;
	private String user_name;
	private String post_total;
	private String views_total;
	private String mDate;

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

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSmallUrl() {
		return smallUrl;
	}

	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

	public List<String> getCover_list() {
		return cover_list;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to that list show up here.
	 */
	public void setCover_list(List<String> cover_list) {
		this.cover_list = cover_list;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

	/**
	 * getmDate and setmDate follow the field name mDate. Renaming them to getMDate would change
	 * the bean property name that reflective tools see.
	 */
	public String getmDate() {
		return mDate;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}
}
