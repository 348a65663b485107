package com.dorlenia.app.modelList;

/**
 * Holds a response envelope with an integer code and an IPListList payload under message, plus
 * accessors and a toString.
 */
public class IPListReq {

	// {"code":1,"message":


	
	private int code;

	private IPListList message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public IPListList getMessage() {
		return message;
	}

	public void setMessage(IPListList message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "IPListReq [code=" + code + ", message=" + message + "]";
	}
 
}
