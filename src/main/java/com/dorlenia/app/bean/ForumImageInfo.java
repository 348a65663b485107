/*
 * Every field is a String with a getter only, and nothing in the class assigns them. They keep
 * whatever values the object was filled with.
 */
package com.dorlenia.app.bean;

/**
 * 论坛帖子一行要显示的内容：封面图地址、标题、正文、浏览数和日期
 */
public class ForumImageInfo {
	private String imageUrl;
	private String title;
	private String content;
	private String views_total;
	private String mDate;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getViews_total() {
		return views_total;
	}

	public String getmDate() {
		return mDate;
	}
}
