/*
 * Read-only team record with no setters. thread_total is held as an int but user_total as a
 * string, so callers need to read each one in its own type.
 */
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
	public String getName() {
		return name;
	}
	public String getCover() {
		return cover;
	}
	public String getDescription() {
		return description;
	}
	public String getUser_id() {
		return user_id;
	}
	public int getThread_total() {
		return thread_total;
	}
	public String getUser_total() {
		return user_total;
	}
}
