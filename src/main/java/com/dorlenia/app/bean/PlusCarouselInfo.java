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
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getSkip_type() {
		return skip_type;
	}
	public void setSkip_type(String skip_type) {
		this.skip_type = skip_type;
	}
	public String getPost_id() {
		return post_id;
	}
	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}
}
