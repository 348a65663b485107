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
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getSkip_type() {
		return skip_type;
	}
	public void setSkip_type(String skip_type) {
		this.skip_type = skip_type;
	}
	public String getWap() {
		return wap;
	}
	public void setWap(String wap) {
		this.wap = wap;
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
	public String getCycle() {
		return cycle;
	}
	public void setCycle(String cycle) {
		this.cycle = cycle;
	}
}
