package com.dorlenia.app.bean;

/**
 * 社区轮播图: cover is a numeric image id; skip_type "post" opens the post post_id.
 */
public class PlusCarouselInfo {
	private String title;
	private String content;
	private String cover;
	private String skip_type;
	private String post_id;

	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getCover() {
		return cover;
	}
	public String getSkip_type() {
		return skip_type;
	}
	public String getPost_id() {
		return post_id;
	}
}
