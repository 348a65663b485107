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

	public GroupDetailList getMessage() {
		return message;
	}
}
