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

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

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

	public String getViews_total() {
		return views_total;
	}

	public void setViews_total(String views_total) {
		this.views_total = views_total;
	}

	public String getmDate() {
		return mDate;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}
}
