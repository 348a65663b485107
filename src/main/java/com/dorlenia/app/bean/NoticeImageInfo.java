/*
 * A mutable notice row in which every value is a string, including push_time. Ordering by push
 * time therefore needs a numeric parse, because as text "9" sorts after "10".
 */
package com.dorlenia.app.bean;

/**
 * 我的通知列表的一行: skip_type post / video / wap names where a tap leads;
 * push_time is the numeric push time.
 */
public class NoticeImageInfo {
	private String id;
	private String content;
	private String status;
	private String skip_type;
	private String post_id;
	private String video_id;
	private String wap;
	private String push_time;


	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}


	public void setStatus(String status) {
		this.status = status;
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

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getWap() {
		return wap;
	}

	public void setWap(String wap) {
		this.wap = wap;
	}

	public String getPush_time() {
		return push_time;
	}

	/**
	 * Stored exactly as given; nothing here parses or checks it.
	 */
	public void setPush_time(String push_time) {
		this.push_time = push_time;
	}
}
