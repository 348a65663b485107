package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.ForumGroupInfo;

import java.util.List;

/**
 * Group hot posts page: the entries plus total_number, which is kept as a String.
 */
public class FroumGroupList {
	List<ForumGroupInfo> list;
	private String total_number;

	public List<ForumGroupInfo> getList() {
		return list;
	}
	public String getTotal_number() {
		return total_number;
	}
}
