package com.dorlenia.app.bean;

import java.io.Serializable;

/**
 * 草稿: one row of the draft_list table (DraftDao), handed to PostMessageActivity as a
 * Serializable extra.
 */
public class DraftInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String time;
	public String title;
	/** 内容 */
	public String text;
	/** 地址 */
	public String html;
	/** 标签内容 */
	public String hashMap;
	public String groupId;
	public String groupName;
	public String userId;
}
