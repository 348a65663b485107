/*
 * Response wrapper whose code is a String, unlike the int code in the other response beans here.
 * Its Message holds five lists: banner, carousel, the list named index_disc typed as IndexGoods,
 * video and public entries. Every field of every entry declared here is a String or a list of
 * strings.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class IndexInfo {
	/**
	 * Because code is a String, comparing it with a numeric status means parsing it or comparing
	 * text first.
	 */
	public String code;
	public Message message;
	
	public class Message {
		
		public List<IndexBanner> index_banner;
		public List<IndexCarousel> index_carousel;
		/**
		 * The field name index_disc and its element type IndexGoods don't match. Search for both
		 * names when tracing this data.
		 */
		public List<IndexGoods> index_disc;
		public List<IndexVideo> index_video;
		public List<IndexPublic> index_public;

	}
	
    public class IndexBanner {
    	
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
  
    public class IndexCarousel {
    	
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
     * IndexGoods has no id field, unlike IndexBanner and IndexCarousel. It carries extra strings
     * such as weight, platform and is_del, plus a tags list.
     */
    public class IndexGoods {
    	
		public String cover;
		public String skip_type;
		public String video_id;
		public String wap;
		public String user_id;
		public String post_id;
		public String title;
		public String channel;
		public String weight;
		public String platform;
		public String version;
		public String name;
		public String ip;
		public String modified;
		public String is_del;
		public String created_at;
		public List<String> tags;

   
    }
    
    /**
     * IndexPublic holds its times, counts and statuses all as Strings, so ordering or numeric
     * comparison needs parsing first. As text, "10" sorts before "9".
     */
    public class IndexPublic {
    	
    	public String id;
    	public String reportnum;
    	public String starttime;
    	public String testnum;
    	public String endtime;
    	public String startreport;
    	public String endreport;
    	public String status_name;
    	public String mstatus;
    	public String pubtest_id;
    	public String tid;
    	public String title;
    	public String cover_pic;
    	public String lead;
    	public String pub_status;
    	public String logo;
    	public String order;
    	public String app_pub_status;
    	
    }
    
}
