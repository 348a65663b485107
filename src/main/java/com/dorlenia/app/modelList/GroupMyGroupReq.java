package com.dorlenia.app.modelList;

/**
 * Response wrapper: a GroupMyGroupList under "message".
 */
public class GroupMyGroupReq {

	private GroupMyGroupList message;

	public GroupMyGroupList getMessage() {
		return message;
	}
}
