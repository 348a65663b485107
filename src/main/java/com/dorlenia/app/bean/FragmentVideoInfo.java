/*
 * Response wrapper: an int code and a Message holding a list of VideoInfo items, a string
 * total_number and a list of Category entries. Every item field is a String.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class FragmentVideoInfo {
	public int code;
	public Message message;
	
	/**
	 * All three nested types are inner classes, so constructing one directly needs an enclosing
	 * FragmentVideoInfo instance.
	 */
	public class Message {
		public List<VideoInfo> list;
		public String total_number;
		public List<Category> category;
		
	
		
	}
	
	public class Category {
		public String num;
		public String id;
		public String title;
		public String introduce;
	
		
	}
	
	
	
	
	public class VideoInfo {
		public String id;
		public String content;
		public String title;
		public String concise;
		public String link;
		public String created_at;
		public String cover;
		public String comment_total;
		public String type;
		public String live_time;

		
		
		
	}
	

	
	
}
