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
	public String getTotal_number() {
		return total_number;
	}
}
