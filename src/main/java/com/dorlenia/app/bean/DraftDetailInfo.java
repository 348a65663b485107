/*
 * Models a saved draft: title, content, time, tag, group and user strings plus extra text fields.
 * It extends LitePal's DataSupport, so instances can be stored and queried as rows through that
 * ORM. Being Serializable, the same object can also be passed around as serialized data. Getters
 * and setters only copy values, and toString dumps every field.
 */
package com.dorlenia.app.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class DraftDetailInfo extends DataSupport implements Serializable{
	/**
	 * 草稿详情
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id is the only int field and stays 0 on a new object until setId runs.
	 */
	private int id ;
	/**
	 * Every other field is a String, including push_time, so any date handling must parse it.
	 * Renaming a field changes the column name LitePal maps it to.
	 */
	private String title ;
	private String content ;
	private String push_time;
	private String tage;
	private String groudId;
	private String groud_name;
	private String user_name;
	private String smallUrl;
	private String mDetail;
	private String pids;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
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
	public String getPush_time() {
		return push_time;
	}
	public void setPush_time(String push_time) {
		this.push_time = push_time;
	}
	public String getTage() {
		return tage;
	}
	public void setTage(String tage) {
		this.tage = tage;
	}
	public String getGroudId() {
		return groudId;
	}
	public void setGroudId(String groudId) {
		this.groudId = groudId;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getSmallUrl() {
		return smallUrl;
	}
	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

	public String getGroud_name() {
		return groud_name;
	}
	public void setGroud_name(String groud_name) {
		this.groud_name = groud_name;
	}
	public String getmDetail() {
		return mDetail;
	}
	public void setmDetail(String mDetail) {
		this.mDetail = mDetail;
	}
	public String getPids() {
		return pids;
	}
	public void setPids(String pids) {
		this.pids = pids;
	}
	/**
	 * Prints content and mDetail in full, so the output can be very long for large drafts.
	 */
	@Override
	public String toString() {
		return "DraftDetailInfo [id=" + id + ", title=" + title + ", content="
				+ content + ", push_time=" + push_time + ", tage=" + tage
				+ ", groudId=" + groudId + ", groud_name=" + groud_name
				+ ", user_name=" + user_name + ", smallUrl=" + smallUrl
				+ ", mDetail=" + mDetail + ", pids=" + pids + "]";
	}
	
	

}
