/*
 * Holds one forum post's values as private fields: text, an int cover, a creation time string,
 * ids, counters and the author name. An object is built either all at once through the full
 * constructor, or empty through the no-arg constructor and then filled by setters. toString prints
 * every field under the label InvitationInfo.
 */
package com.dorlenia.app.bean;

public class ForumInfo {
	private String app_new;
	private String content;
	private int cover;
	private String created_at;
	private int id;
	private int post_total;
	private String tid;
	private String title;
	private String type;
	private int user_id;
	private String user_name;
	private int views_total;

	public String getApp_new() {
		return app_new;
	}


	public void setApp_new(String app_new) {
		this.app_new = app_new;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public int getCover() {
		return cover;
	}


	public void setCover(int cover) {
		this.cover = cover;
	}


	public String getCreated_at() {
		return created_at;
	}


	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}


	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public int getPost_total() {
		return post_total;
	}


	public void setPost_total(int post_total) {
		this.post_total = post_total;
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


	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public int getUser_id() {
		return user_id;
	}


	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}


	public String getUser_name() {
		return user_name;
	}


	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}


	public int getViews_total() {
		return views_total;
	}


	public void setViews_total(int views_total) {
		this.views_total = views_total;
	}


	/**
	 * Arguments are assigned in declaration order. id and post_total are adjacent ints, and tid,
	 * title and type are adjacent Strings, so swapping any of them still compiles and silently
	 * puts a value in the wrong field.
	 */
	public ForumInfo(String app_new, String content, int cover,
			String created_at, int id, int post_total, String tid,
			String title, String type, int user_id, String user_name,
			int views_total) {
		super();
		this.app_new = app_new;
		this.content = content;
		this.cover = cover;
		this.created_at = created_at;
		this.id = id;
		this.post_total = post_total;
		this.tid = tid;
		this.title = title;
		this.type = type;
		this.user_id = user_id;
		this.user_name = user_name;
		this.views_total = views_total;
	}


	/**
	 * The output starts with InvitationInfo rather than ForumInfo. Search logs by that prefix to
	 * find these objects.
	 */
	@Override
	public String toString() {
		return "InvitationInfo [app_new=" + app_new + ", content=" + content
				+ ", cover=" + cover + ", created_at=" + created_at + ", id="
				+ id + ", post_total=" + post_total + ", tid=" + tid
				+ ", title=" + title + ", type=" + type + ", user_id="
				+ user_id + ", user_name=" + user_name + ", views_total="
				+ views_total + "]";
	}


	/**
	 * Leaves every field at null or 0 for code that fills the object through setters.
	 */
	public ForumInfo() {
		super();
	}

	
	
	
}
