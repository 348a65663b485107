/*
 * Response wrapper: an int code and a Message holding lists of Banner, VideoInfo and TopicBanner
 * entries, each made of string fields.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class IndexHeadInfo {
	
	public int code;
	public Message message;
	
	public class Message {
		
		public List<Banner> banner;
		public List<VideoInfo> video;
		public List<TopicBanner> topic_banner;

	}
	
	
    /**
     * This VideoInfo is a separate type from FragmentVideoInfo.VideoInfo despite the shared simple
     * name. It adds duration and lacks live_time, so code using both must qualify the name.
     */
    public class VideoInfo {
    	
    	public String id;
    	public String content;
    	public String title;
    	public String concise;
    	public String duration;
    	public String link;
    	public String created_at;
    	public String cover;
    	public String comment_total;
    	public String type;
    	
    }
  
    public class Banner {
    	
		public String id;
		public String cover;
		public String skip_type;
		public String video_id;
		public String wap;
		public String user_id;
		public String type;
		public String app_new;
		public String post_id;
		public String title;
		public String content;
		public String created_at;
    	
    }
    
    /**
     * TopicBanner has the same fields as Banner except content.
     */
    public class TopicBanner {
    	
		public String id;
		public String cover;
		public String skip_type;
		public String video_id;
		public String wap;
		public String user_id;
		public String type;
		public String app_new;
		public String post_id;
		public String title;
		public String created_at;
		
    }
    
}
