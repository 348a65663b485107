/*
 * Response model with an integer code and a message that holds a total count as text and a list of
 * video entries, each with text fields only.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class IndexVideoMoreInfo {
	public int code;

	public Message message;

	public class Message {
		public String total_number;
		public List<VideoInfo> list;
	}

	public class VideoInfo {
		public String concise;
		public String created_at;
		public String link;
		public String type;
		public String comment_total;
		public String content;
		public String cover;
		public String id;
		public String title;

	}
}
