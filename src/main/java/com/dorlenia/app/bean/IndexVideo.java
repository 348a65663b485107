package com.dorlenia.app.bean;

/**
 * 首页视频: cover is a numeric image id, created_at is in seconds.
 */
public class IndexVideo {

	public String id;
	public String cover;
	public String created_at;
}
