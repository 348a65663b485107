/*
 * One daily item made of string fields, a list of cover strings and a list of Tag entries.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class IndexDailyInfo {
 
	public String id;
	public String type;
	public String title;
	public String views_total;
	public String wap;
	public String start_time;
	public String video_id;
	public String post_id;
	public String key;
	public String data;
	public String created_at;
	/**
	 * cover is a list of strings here, not a single string as in most other beans.
	 */
	public List<String> cover;
	public List<Tag> tags;
	
	
	/**
	 * Inner class, so building a Tag needs an IndexDailyInfo instance.
	 */
	public class Tag{
		
		public String tag_id;
		public String name;
		public String color;
	}
	
}
