package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.RecommendTeamInfo;

import java.util.List;

/**
 * Holds one page of RecommendTeamInfo entries and a total count, with accessors and a toString.
 */
public class RecommendList {
	List<RecommendTeamInfo> list;
	/**
	 * Unlike the String counts in the sibling list classes, this total is an int and defaults to 0
	 * when unset.
	 */
	private int total_number;
	public List<RecommendTeamInfo> getList() {
		return list;
	}
	public void setList(List<RecommendTeamInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "RecommendList [list=" + list + ", total_number=" + total_number + "]";
	}
	public int getTotal_number() {
		return total_number;
	}
	public void setTotal_number(int total_number) {
		this.total_number = total_number;
	}
	
}
