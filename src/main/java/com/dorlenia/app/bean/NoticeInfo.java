package com.dorlenia.app.bean;

/**
 * 通知: skip_type post / video / wap names where a tap leads (post_id, video_id, wap);
 * status "finish" once read; push_time is the numeric push time.
 */
public class NoticeInfo {
	private String id;
	private String content;
	private String status;
	private String skip_type;
	private String post_id;
	private String video_id;
	private String wap;
	private String push_time;
	private String created_at;

	public String getId() {
		return id;
	}
	public String getContent() {
		return content;
	}
	public String getStatus() {
		return status;
	}
	public String getSkip_type() {
		return skip_type;
	}
	public String getPost_id() {
		return post_id;
	}
	public String getVideo_id() {
		return video_id;
	}
	public String getWap() {
		return wap;
	}
	public String getPush_time() {
		return push_time;
	}
	public String getCreated_at() {
		return created_at;
	}
}
