/*
 * Holds a response envelope made of an integer code and a FroumGroupList payload under message,
 * with plain getters, setters and a toString of both fields.
 */
package com.dorlenia.app.modelList;

public class FroumGroupReq {

	// {"code":1,"message":

	private int code;

	private FroumGroupList message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public FroumGroupList getMessage() {
		return message;
	}

	public void setMessage(FroumGroupList message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return "FroumAllReq [code=" + code + ", message=" + message + "]";
	}

}
