/*
 * Holds a login response whose message carries the user's profile, counters, contact and
 * verification fields, and social data, all as public fields.
 */
package com.dorlenia.app.modelList;

public class LoginInfoDetail {
	
	
	  /**
	   * Here code is a String, while most other response envelopes in this package use an int.
	   */
	  public String code; 
	  public Message message;

	  /**
	   * Message is an inner, non-static class, so each instance is tied to an enclosing
	   * LoginInfoDetail. Creating one by hand needs an outer instance, as in outer.new Message().
	   */
	  public class Message
	  {
	    public String id;
	    public String plus_id;
	    public String  username;
	    public String created_at;
	    public String profile_image_url;
	    public String  description;
	    public String  gender;
	    public String  birthday  ;
	    public String location   ; //省市         
	    public String credits    ;
	    public String score      ;
	    public String community  ;
	    public String  city  ; //地区
	    public String  empiric_value;
	    public String  purview;
	    public String plus_created_at;
	    /**
	     * All counters and flags, such as totals, level and verification states, are Strings, so
	     * numeric checks or comparisons need parsing.
	     */
	    public String thread_total ;
	    public String thread_comment_total;
	    public String reward_total;
	    public String favorite_total;
	    public String like_video_total;
	    public String follow_video_total;
	    public String  follow_question_total;
	    public String like_answer_total;
	    public String reply_comment_total;
	    public String comment_total    ;
	    public String answer_total;
	    public String question_total;
	    public String receives;
	    public String follow_tags_total;
	    public String up_total;
	    public String ip   ;
	    public String  provice;
	    public String  level         ;
	    public String  level_type;
	    public String  is_special  ;
	    public String  is_del;
	    public String  not_speak;
	    public String  is_vest_user;
	    public String sort;
	    public String email;
	    public String mobile ;
	    public String phone;
	    public String  mobile_verify   ;
	    public String email_verify;
	    public String mobile_modified_time;
	    public String activation; //手机短信激活码
	    public String modified    ;
	    /**
	     * Social details are held in a nested DetailInfo_Social object and may be null if absent.
	     */
	    public DetailInfo_Social social;
	  }
}
