package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.PlazaNewsInfo;

import java.util.List;

/**
 * Plaza hot posts page: the entries plus total_number, which is kept as a String.
 */
public class PlazaNewsList {
	List<PlazaNewsInfo> list;
	private String total_number;

	public List<PlazaNewsInfo> getList() {
		return list;
	}
	public void setList(List<PlazaNewsInfo> list) {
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
		return "PlazaNewsList [list=" + list + ", total_number=" + total_number + "]";
	}
}
