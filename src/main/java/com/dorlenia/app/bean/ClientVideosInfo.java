/*
 * Carries one article record as private fields behind plain getters and setters: text, title,
 * author and auditor names, image URLs, counters, status values, timestamps and a list of
 * ClientVoiceVoteData entries. No method checks, converts or derives anything, so each setter
 * stores exactly what it is given. The class is Serializable, but serializing an instance with a
 * non-null vote list works only if ClientVoiceVoteData is serializable too.
 */
package com.dorlenia.app.bean;

import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;

import java.io.Serializable;
import java.util.List;

public class ClientVideosInfo implements Serializable{
	/**
	 * Field names are snake_case and nothing in this class reads them except their own getters. If
	 * data is bound to this class by field name, renaming a field changes which value fills it.
	 */
	private String child_name;
	private int article_category;
	private int article_type;
	/**
	 * create_time and update_time are long, while counters such as article_share_number,
	 * article_read_number and article_like_number are int. An unset field reads back as 0, which
	 * callers can't tell apart from a real zero.
	 */
	private long create_time;
	private String create_user;
	private String auditor_nickname;
	private int article_share_number;

	private String article_text;
	private int article_multiSelect;
	/**
	 * count_down is a plain int with no range check, so negative or zero values are stored as
	 * given.
	 */
	private int count_down;
	private String reject_reason;
	private int article_id;
	private int article_read_number;
	private String article_title;
	/**
	 * article_status and article_type are bare ints with no check here, so any int value is
	 * accepted and returned unchanged.
	 */
	private int article_status;
	private int user_id;
	private String article_sort;
	private int article_like_number;
    private String nickname;
	private int article_brand;
	private String dictionary_type_name;
    private String profile_image_url;
    /**
     * img_list and vote start as null and stay null unless set, so callers must null-check before
     * iterating. An empty list and an unset one are different states here.
     */
    private List<String> img_list;
	private String mobile;
	private List<ClientVoiceVoteData> vote;
	private int history_like_status;
	private long update_time;
	public String getAuditor_nickname() {
		return auditor_nickname;
	}
	public void setAuditor_nickname(String auditor_nickname) {
		this.auditor_nickname = auditor_nickname;
	}

	public int getArticle_category() {
		return article_category;
	}
	public void setArticle_category(int article_category) {
		this.article_category = article_category;
	}

	public int getArticle_type() {
		return article_type;
	}
	public void setArticle_type(int article_type) {
		this.article_type = article_type;
	}
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public int getArticle_share_number() {
		return article_share_number;
	}
	public void setArticle_share_number(int article_share_number) {
		this.article_share_number = article_share_number;
	}
	public String getArticle_text() {
		return article_text;
	}
	public void setArticle_text(String article_text) {
		this.article_text = article_text;
	}

	public int getArticle_multiSelect() {
		return article_multiSelect;
	}
	public void setArticle_multiSelect(int article_multiSelect) {
		this.article_multiSelect = article_multiSelect;
	}
	public String getReject_reason() {
		return reject_reason;
	}
	public void setReject_reason(String reject_reason) {
		this.reject_reason = reject_reason;
	}
	public int getArticle_id() {
		return article_id;
	}
	public void setArticle_id(int article_id) {
		this.article_id = article_id;
	}
	public int getArticle_read_number() {
		return article_read_number;
	}
	public void setArticle_read_number(int article_read_number) {
		this.article_read_number = article_read_number;
	}
	public String getArticle_title() {
		return article_title;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public int getArticle_status() {
		return article_status;
	}
	public void setArticle_status(int article_status) {
		this.article_status = article_status;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public String getArticle_sort() {
		return article_sort;
	}
	public void setArticle_sort(String article_sort) {
		this.article_sort = article_sort;
	}
	public int getArticle_like_number() {
		return article_like_number;
	}
	public void setArticle_like_number(int article_like_number) {
		this.article_like_number = article_like_number;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getArticle_brand() {
		return article_brand;
	}
	public void setArticle_brand(int article_brand) {
		this.article_brand = article_brand;
	}
	public List<String> getImg_list() {
		return img_list;
	}
	/**
	 * Keeps the caller's list object itself, not a copy, so later changes to that list show
	 * through getImg_list, and the other way round.
	 */
	public void setImg_list(List<String> img_list) {
		this.img_list = img_list;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}
	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public List<ClientVoiceVoteData> getVote() {
		return vote;
	}
	/**
	 * Same reference rule as setImg_list: the stored vote list is the caller's own object, and any
	 * changes made through either side are shared.
	 */
	public void setVote(List<ClientVoiceVoteData> vote) {
		this.vote = vote;
	}
	public String getDictionary_type_name() {
		return dictionary_type_name;
	}
	public void setDictionary_type_name(String dictionary_type_name) {
		this.dictionary_type_name = dictionary_type_name;
	}
	public String getChild_name() {
		return child_name;
	}
	public void setChild_name(String child_name) {
		this.child_name = child_name;
	}
	public int getHistory_like_status() {
		return history_like_status;
	}

	/**
	 * Stores any int. history_like_status has no range or meaning enforced in this class.
	 */
	public void setHistory_like_status(int history_like_status) {
		this.history_like_status = history_like_status;
	}
	public long getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}
	public int getCount_down() {
		return count_down;
	}
	public void setCount_down(int count_down) {
		this.count_down = count_down;
	}
	public String getCreate_user() {
		return create_user;
	}
	public void setCreate_user(String create_user) {
		this.create_user = create_user;
	}


}
