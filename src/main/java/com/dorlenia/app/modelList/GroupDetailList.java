package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.GroupDetailInfo;
import com.dorlenia.app.bean.GroupDetailListInfo;

import java.util.List;

/**
 * Group detail payload. Field names follow the JSON keys in the sample below: the entry list, a
 * count, the follow flag and the group info.
 */
public class GroupDetailList {
	/**
	 * "list" : [
      {
        "plus_exclusive" : 0,
        "created_at" : 1491047183677,
        "location_id" : 0,
        "updated_at" : 1490937515547,
        "id" : 3,
        "sort" : 0,
        "province_code" : "",
        "prise" : 0,
        "audit_id" : 0,
        "gid" : 1,
        "city_name" : "",
        "discuss" : 0,
        "plus_id" : "888888",
        "xxtea" : 0,
        "visit" : 0,
        "expiry_time" : 1450276042000,
        "city_code" : "",
        "provice_name" : ""
      }
    ],
    "total_number" : 1,
    "follow" : false,
    "info" : {
      "plus_exclusive" : 0,
      "article_category_id" : 2,
      "plus_exclusive_time" : 0,
      "top" : 0,
      "updated_at" : 1490937845,
      "admin_uid" : 888888,
      "plus_top_time" : 0,
      "id" : 1,
      "top_time" : 0,
      "admin_nickname" : "管理员",
      "status" : "open",
      "follow" : 745,
      "plus_top" : 0,
      "name" : "测试一",
      "post" : 14321
    }
	 */
	List<GroupDetailListInfo> list;
	
	/**
	 * Kept as a String although the sample sends a number, so a numeric count must be converted.
	 */
	private String total_number;
	
	public String getTotal_number() {
		return total_number;
	}
	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}
	public boolean getFollow() {
		return follow;
	}
	public void setFollow(boolean follow) {
		this.follow = follow;
	}

	/**
	 * The top-level follow is a boolean. The sample's info.follow is a number instead.
	 */
	private boolean follow;
	
	public GroupDetailInfo getInfo() {
		return info;
	}



	public void setInfo(GroupDetailInfo info) {
		this.info = info;
	}

	GroupDetailInfo info;
 
	@Override
	public String toString() {
		return "GroupDetailList [list=" + list + ", info=" + info + ", follow=" + follow + ", total_number="
				+ total_number + "]";
	}

	public List<GroupDetailListInfo> getList() {
		return list;
	}

	public void setList(List<GroupDetailListInfo> list) {
		this.list = list;
	}
	
	
	
}
