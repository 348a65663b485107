package com.dorlenia.app.modelList;

/**
 * Holds a response envelope with a PlusList payload under message and an integer code.
 */
public class PlusListsReq {
	private PlusList message;
	private int code;
	@Override
	public String toString() {
		return "PlusListsReq [message=" + message + ", code=" + code + "]";
	}
	public PlusList getMessage() {
		return message;
	}
	public void setMessage(PlusList message) {
		this.message = message;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public PlusListsReq(PlusList message, int code) {
		super();
		this.message = message;
		this.code = code;
	}
	/**
	 * The no-argument constructor leaves message null and code 0 until the setters fill them.
	 */
	public PlusListsReq() {
		super();
	}
	
}
