/*
 * Holds one page of group posts, as GroupNewsInfo entries, together with a total count, in the
 * shape of the JSON sample below.
 */
package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.GroupNewsInfo;

import java.util.List;

public class GroupNewsList {
	/*{
	    "list": [
	       {
	            "publish_time": "2天前",
	            "user_nickname": "新的昵称",
	            "comment_total": 0,
	            "comment_time": null,
	            "id": "149",
	            "user_avatar": "default_avatar_url",
	            "title": "新的帖子标题1"
	        }
	    ],
	    "total_number": 1
	}*/
	List<GroupNewsInfo> list;
	/**
	 * The total count is stored as a String rather than a number, so callers that compare or add
	 * to it must parse it first.
	 */
	private String total_number;
	public String getTotal_number() {
		return total_number;
	}
	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}
	public List<GroupNewsInfo> getList() {
		return list;
	}
	public void setList(List<GroupNewsInfo> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "GroupNewsList [list=" + list + ", total_number=" + total_number + "]";
	}
	
}
