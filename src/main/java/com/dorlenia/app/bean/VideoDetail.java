/*
 * Detail response for one item: a code and a message with links, a cover, content and a numeric
 * type code kept as a string.
 */
package com.dorlenia.app.bean;

public class VideoDetail {
	public int code;
	public Message message;

	public class Message {
		public String id;
		public String title;
		public String tencentyun_link;
		public String tencent_link;
		public String concise;
		public String cover;
		public String link;
		public String type;// 1-图片 2-文字 3-视频（文字的内容在文字部分，导图是封面链接，视频的链接为视频链接）
		public String comment_total;
		public String content;
		public String created_at;
		public String bq;
		public String cq;
		public String gq;
		public String uu;
		public String vu;
	}
}
