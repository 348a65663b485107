package com.dorlenia.app.modelList;

/**
 * Holds a response envelope with an integer code and a NoticeList payload under message, plus
 * getters, setters and a toString.
 */
public class NoticeAllReq {

	// {"code":1,"message":


	private int code;

	private NoticeList message;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public NoticeList getMessage() {
		return message;
	}
	public void setMessage(NoticeList message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "FroumAllReq [code=" + code + ", message=" + message + "]";
	}




}
