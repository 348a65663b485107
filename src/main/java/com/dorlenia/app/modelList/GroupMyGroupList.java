/*
 * Holds one page of groups, as RecommendTeamInfo entries, together with a total count, matching
 * the JSON sample below.
 */
package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.RecommendTeamInfo;

import java.util.List;

public class GroupMyGroupList {

	/*"list": [
	         {
	             "id": "4",
	             "follow": "110",
	             "name": "SkyCat1",
	             "status_cname": "开启"
	         }
	     ],
	     "total_number": 1
	 }*/
	List<RecommendTeamInfo> list;
	/**
	 * The total count is kept as a String even though the sample shows a number, so any arithmetic
	 * on it needs parsing first.
	 */
	private String total_number;
	public String getTotal_number() {
		return total_number;
	}
	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}
	public List<RecommendTeamInfo> getList() {
		return list;
	}
	public void setList(List<RecommendTeamInfo> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "GroupMyGroupList [list=" + list + ", total_number=" + total_number + "]";
	}
	
}
