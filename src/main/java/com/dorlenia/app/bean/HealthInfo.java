/*
 * Response wrapper: an int code and a Message carrying a string total_number and a list of
 * LifeAndHealth entries.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class HealthInfo {

	public int  code;
	public Message message;
	
	public class Message {
		
		public String total_number;
		public List<LifeAndHealth> list;
		
		
	}
	
	
    /**
     * Each entry keeps counts such as views_total and post_total as Strings, so numeric use needs
     * parsing. cover_list sits beside the single cover string and stays null unless set.
     */
    public class LifeAndHealth {
    	
    	public String id;
    	public String thread_id;
    	public String cover;
    	public List<String> cover_list;
    	public String plate_id;
    	public String user_id;
    	public String user_name;
    	public String created_at;
    	public String title;
    	public String sub_title;
    	public String content;
    	public String views_total;
    	public String post_total;
    	public String group_id;
    	public String profile_image_url;
    	public String group_name;

    }
}
