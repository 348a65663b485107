/*
 * A mutable message item in which every field has a getter and setter, so a list can change an
 * item in place, such as its status, without reloading. All values are text, including the seconds
 * in created_at, so checks on status or type must use equals on strings rather than ==.
 */
package com.dorlenia.app.bean;

/**
 * 我的消息: 一条回复、打赏、收藏、加精等动态 (type), status "N" while unread;
 * created_at in seconds.
 */
public class MessageInfo {
	private String id;
	private String username;
	private String profile_image_url;
	private String message;
	private String content;
	private String reply_content;
	/**
	 * Compare with "N".equals(status) so that a null status does not throw.
	 */
	private String status;
	private String type;
	private String user_type;
	private String post_id;
	/**
	 * post_id and thread_id are separate; setting one leaves the other unchanged.
	 */
	private String thread_id;
	/**
	 * Multiply by 1000 before a millisecond API such as Utils.getDate(long, pattern).
	 */
	private String created_at;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply_content() {
		return reply_content;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getPost_id() {
		return post_id;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public String getThread_id() {
		return thread_id;
	}

	public void setThread_id(String thread_id) {
		this.thread_id = thread_id;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
}
