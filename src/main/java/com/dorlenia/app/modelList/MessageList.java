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
	public void setList(List<MessageInfo> list) {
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
		return "MessageList [list=" + list + ", total_number=" + total_number + "]";
	}
}
