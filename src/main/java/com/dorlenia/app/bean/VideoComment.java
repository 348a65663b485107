/*
 * Comment-list response: a code, a total count as text, and a list of VideoCommentInfo rows.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class VideoComment {
	public int code;
	public Message message;

	public class Message {
		public String total_number;
		public List<VideoCommentInfo> list;
	}
}
