package com.dorlenia.app.bean;

/**
 * 小组信息 (the "info" of a group detail answer): cover is a numeric image id.
 */
public class GroupDetailInfo {
	private String name;
	private String description;
	private String cover;
	/** 组员数 */
	private String user_total;

	public String getName() {
		return name;
	}
	public String getDescription() {
		return description;
	}
	public String getCover() {
		return cover;
	}
	public String getUser_total() {
		return user_total;
	}
}
