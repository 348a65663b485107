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
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getUser_total() {
		return user_total;
	}
	public void setUser_total(String user_total) {
		this.user_total = user_total;
	}
}
