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
	public void setList(List<ForumGroupInfo> list) {
		this.list = list;
	}
	public String getTotal_number() {
		return total_number;
	}
	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}
	@Override
	public String toString() {
		return "FroumGroupList [list=" + list + ", total_number=" + total_number + "]";
	}
}
