/*
 * One comment row. Counts and timestamps are kept as strings, exactly as they were received.
 */
package com.dorlenia.app.bean;

public class VideoCommentInfo {
	public String id;
	public String post_id;
	public String source_id;
	public String source_user_id;
	public String source_user_name;
	public String user_id;
	public String user_name;
	public String message;
	public String created_at;
	public String like_total;// 点赞总数
	public String reply_total;// 评论总数
	public String profile_image_url;
	/**
	 * The only non-text field; it defaults to false, so an entry counts as a comment unless it is
	 * set.
	 */
	public boolean noCommit;//不是评论信息
}
