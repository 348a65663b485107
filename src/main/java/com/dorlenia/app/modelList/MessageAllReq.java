package com.dorlenia.app.modelList;

/**
 * Holds a response envelope with an integer code and a MessageList payload under message, plus
 * getters, setters and a toString.
 */
public class MessageAllReq {

	// {"code":1,"message":


	private int code;

	private MessageList message;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public MessageList getMessage() {
		return message;
	}
	public void setMessage(MessageList message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "FroumAllReq [code=" + code + ", message=" + message + "]";
	}




}
