package com.dorlenia.app.modelList;

/**
 * Response wrapper: a numeric code and a GroupMyGroupList under "message".
 */
public class GroupMyGroupReq {

	private int code;

	private GroupMyGroupList message;
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public GroupMyGroupList getMessage() {
		return message;
	}

	public void setMessage(GroupMyGroupList message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "GroupMyGroupReq [code=" + code + ", message=" + message + "]";
	}
}
