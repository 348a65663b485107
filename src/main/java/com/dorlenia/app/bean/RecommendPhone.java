/*
 * Response envelope for recommended items with a name, a price, a cover and a url; here code is a
 * String, not an int.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class RecommendPhone {
	public String code;
	public Message message;
	public class Message {
		public int total_number;
		public List<RecommendInfo> list;
	}
	public class RecommendInfo {
		public String url;
		public String name;
		public String price;
		public String cover;
	}
}
