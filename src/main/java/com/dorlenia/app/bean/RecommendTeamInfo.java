package com.dorlenia.app.bean;

/**
 * 小组(推荐小组、我的小组): cover is a numeric image id.
 */
public class RecommendTeamInfo {
	private String id;
	private String name;
	private String cover;
	private String description;
	private String user_id;
	/** 帖子数 */
	private int thread_total;
	/** 组员数 */
	private String user_total;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public int getThread_total() {
		return thread_total;
	}
	public void setThread_total(int thread_total) {
		this.thread_total = thread_total;
	}
	public String getUser_total() {
		return user_total;
	}
	public void setUser_total(String user_total) {
		this.user_total = user_total;
	}
}
