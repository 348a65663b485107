package com.dorlenia.app.modelList;

import com.dorlenia.app.bean.MessageInfo;

import java.util.List;

/**
 * My messages page: the entries plus total_number, which is kept as a String.
 */
public class MessageList {
	List<MessageInfo> list;
	private String total_number;

	public List<MessageInfo> getList() {
		return list;
	}
	public String getTotal_number() {
		return total_number;
	}
}
