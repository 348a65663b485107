package com.dorlenia.app.modelList;

/**
 * Response wrapper: a numeric code and a GroupDetailList under "message".
 */
public class GroupDetailReq {

	private int code;

	private GroupDetailList message;
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public GroupDetailList getMessage() {
		return message;
	}

	public void setMessage(GroupDetailList message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "GroupDetailReq [code=" + code + ", message=" + message + "]";
	}
}
