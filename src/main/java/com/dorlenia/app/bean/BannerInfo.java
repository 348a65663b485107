/*
 * Read-only banner data. skip_type decides which of wap, post_id or video_id a tap uses.
 */
package com.dorlenia.app.bean;

/**
 * 弹出横幅(open_banner)与个人中心横幅(center_banner)
 */
public class BannerInfo {
	private String title;
	/** 图片id */
	private String cover;
	/** wap / post / video */
	private String skip_type;
	private String wap;
	private String post_id;
	private String video_id;
	/** 再次弹出的间隔, 单位小时 */
	private String cycle;

	public String getTitle() {
		return title;
	}
	public String getCover() {
		return cover;
	}
	public String getSkip_type() {
		return skip_type;
	}
	public String getWap() {
		return wap;
	}
	public String getPost_id() {
		return post_id;
	}
	public String getVideo_id() {
		return video_id;
	}
	public String getCycle() {
		// The value is text, so callers must parse it to get hours.
		return cycle;
	}
}
