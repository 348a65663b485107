/*
 * Holds a response envelope made of an integer code and a FroumAllList payload under message, with
 * accessors and a toString that prints both fields.
 */
package com.dorlenia.app.modelList;

public class FroumAllReq {

	// {"code":1,"message":


	
	private int code;

	private FroumAllList message;
 

	 

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public FroumAllList getMessage() {
		return message;
	}

	public void setMessage(FroumAllList message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "FroumAllReq [code=" + code + ", message=" + message + "]";
	}

	 
}
