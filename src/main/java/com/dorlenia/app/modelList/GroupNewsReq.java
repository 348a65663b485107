package com.dorlenia.app.modelList;

/**
 * Holds a response envelope with an integer code and a GroupNewsList payload under message, plus
 * accessors and a toString.
 */
public class GroupNewsReq {


	private int code;
	
	private GroupNewsList message;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public GroupNewsList getMessage() {
		return message;
	}
	public void setMessage(GroupNewsList message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "GroupNewsReq [code=" + code + ", message=" + message + "]";
	}
	
	
}
