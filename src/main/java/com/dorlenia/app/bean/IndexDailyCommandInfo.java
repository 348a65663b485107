/*
 * Response wrapper: an int code plus a Message with an int total_number, next_day and
 * IndexDailyInfo items.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class IndexDailyCommandInfo {

	public int code;
	public Message message;
	
	public class Message {
		
		public int total_number;
		public String next_day;
		public List<IndexDailyInfo> list;
		
		
	}
	
}
