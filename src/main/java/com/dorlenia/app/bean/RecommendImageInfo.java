/*
 * Serializable model of one recommended image entry, with private fields, getters and setters. It
 * can be built empty or from six values, and the remaining fields are filled in through setters.
 */
package com.dorlenia.app.bean;

import java.io.Serializable;

public class RecommendImageInfo implements Serializable{
	/**
	 * Fixed at 1L, so serialized data stays readable only while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String imageUrl;
	private String name;
	/**
	 * Stored as an int, unlike the text timestamps in the other response models.
	 */
	private int created_at;
	private int thread_total;
	private String user_id;
	private String user_total;
	private String id;
	private String description;
	private boolean follow;
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public int getCreated_at() {
		return created_at;
	}
	public void setCreated_at(int created_at) {
		this.created_at = created_at;
	}
	public int getThread_total() {
		return thread_total;
	}
	public void setThread_total(int thread_total) {
		this.thread_total = thread_total;
	}

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUser_total() {
		return user_total;
	}
	public void setUser_total(String user_total) {
		this.user_total = user_total;
	}
	/**
	 * Sets six fields only. id and description stay null and follow stays false until their
	 * setters are called.
	 */
	public RecommendImageInfo(String imageUrl, String name,
			int created_at, int thread_total, String user_id,
			String user_total) {
		this.imageUrl = imageUrl;
		this.name = name;
		this.created_at = created_at;
		this.thread_total = thread_total;
		this.user_id = user_id;
		this.user_total = user_total;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Leaves every field at its Java default: null for strings, 0 for ints and false for follow.
	 */
	public RecommendImageInfo() {
		super();
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isFollow() {
		return follow;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}
	/**
	 * Lists all nine fields, starting with follow and not in declaration order, so missing values
	 * show up as null or 0.
	 */
	@Override
	public String toString() {
		return "RecommendImageInfo [follow=" + follow + ", imageUrl="
				+ imageUrl + ", name=" + name + ", created_at=" + created_at
				+ ", thread_total=" + thread_total + ", user_id=" + user_id
				+ ", user_total=" + user_total + ", id=" + id + ", description="
				+ description + "]";
	}
	
	

}
