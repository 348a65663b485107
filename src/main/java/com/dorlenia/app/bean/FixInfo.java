/*
 * Response wrapper: an int code and a Message holding a string total_number and a list of
 * MendAndFixInfo entries. In those entries, counts such as views_total are strings too.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class FixInfo {
	public int code;
	public Message message;
	
	/**
	 * Message and MendAndFixInfo are inner, non-static classes, so creating one in code needs an
	 * existing FixInfo instance, as in fix.new Message().
	 */
	public class Message {

		public String total_number;
		public List<MendAndFixInfo> list;
		
		
	}
	
	public class MendAndFixInfo {
		
		public String id;
		public String thread_id;
		public String tag_id;
		public String user_id;
		public String title;
		public String cover;
		public List<String> cover_list;
		public String views_total;
		public String post_total;
		public String type;
		public String created_at;
		public String content;
		public String username;
		public String profile_image_url;
		public String video;



		
	}
	

}
