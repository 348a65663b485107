/*
 * Response wrapper: an int code and a Message holding a string total plus three lists of banner,
 * carousel and goods entries. The three entry classes share the same link-related string fields,
 * and DiscoveryGoods has a tags list in place of content.
 */
package com.dorlenia.app.bean;

import java.util.List;

public class HuiWanInfo {
	public int  code;
	public Message message;
	
	public class Message {
		
		public String total;
		public List<DiscoveryBanner> discovery_banner;
		public List<DiscoveryCarousel> discovery_carousel;
		public List<DiscoveryGoods> discovery_goods;

	}
	
    /**
     * DiscoveryBanner and DiscoveryCarousel have identical fields but are separate inner types. A
     * list of one can't be assigned to the other, so code handling both must do it twice or copy
     * the fields.
     */
    public class DiscoveryBanner {
    	
    	public String id;
    	public String cover;
    	public String skip_type;
    	public String video_id;
    	public String wap;
    	public String user_id;
    	public String type;
    	public String post_id;
    	public String title;
    	public String content;
    	public String created_at;
    	
    }
  
    public class DiscoveryCarousel {
    	
    	public String id;
    	public String cover;
    	public String skip_type;
    	public String video_id;
    	public String wap;
    	public String user_id;
    	public String type;
    	public String post_id;
    	public String title;
    	public String content;
    	public String created_at;
    }
    
    
    /**
     * Has tags as a list of strings and no content field, unlike the other two entry types.
     */
    public class DiscoveryGoods {
    	
    	public String id;
    	public String cover;
    	public String skip_type;
    	public String video_id;
    	public String wap;
    	public String user_id;
    	public String type;
    	public String post_id;
    	public String title;
    	public String created_at;
    	public List<String> tags;
    }


}
