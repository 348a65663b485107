package com.dorlenia.app.bean;

/**
 * 社区IP板块: cover is a numeric image id; an empty type opens the plate's group page,
 * "overhaul" the repair page and "publictest" the web page at url.
 */
public class IPListInfo {
	private String id;
	private String platename;
	private String cover;
	private String type;
	private String url;

	public String getId() {
		return id;
	}
	public String getPlatename() {
		return platename;
	}
	public String getCover() {
		return cover;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
}
