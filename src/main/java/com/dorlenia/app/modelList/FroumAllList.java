package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.ForumAllInfo;

import java.util.List;

/**
 * Forum posts page: the entries plus total_number, which is kept as a String.
 */
public class FroumAllList {
	List<ForumAllInfo> list;
	private String total_number;

	public List<ForumAllInfo> getList() {
		return list;
	}
	public String getTotal_number() {
		return total_number;
	}
	@Override
	public String toString() {
		return "FroumAllList [list=" + list + ", total_number=" + total_number + "]";
	}
}
