/*
 * Response envelope for a page of posts: a code, a total count as text, and a list of entries with
 * group, thread, author and counter fields.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class TripInfo {
	public int code;
	public Message message;

	public class Message {
		public String total_number;
		public List<TripAndEquirement> list;
	}

	public class TripAndEquirement {
		public String group_id;
		public String plate_id;
		public String thread_id;
		public String id;
		public String views_total;
		public String content;
		/**
		 * Holds several cover links as a list, next to the single cover field. A missing list
		 * stays null, not empty.
		 */
		public List<String> cover_list;

		public String title;
		public String group_name;
		public String user_name;
		public String cover;
		public String sub_title;
		public String created_at;
		public String post_total;
		public String user_id;
		public String profile_image_url;
	}
}
