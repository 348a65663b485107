package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.ForumInfo;

import java.util.List;

/**
 * Holds one page of ForumInfo entries and a total count, with accessors and a toString of both
 * fields.
 */
public class PlusForumList {
	List<ForumInfo> list;
	@Override
	public String toString() {
		return "PlusForumList [list=" + list + ", total_number=" + total_number + "]";
	}
	public List<ForumInfo> getList() {
		return list;
	}
	public void setList(List<ForumInfo> list) {
		this.list = list;
	}
	public String getTotal_number() {
		return total_number;
	}
	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}
	/**
	 * The total count is kept as a String, so it needs parsing before use as a number.
	 */
	private String total_number; 
}
