package com.dorlenia.app.modelList;

/**
 * Response wrapper: a numeric code and a RecommendList under "message".
 */
public class RecommendReq {

	private int code;

	private RecommendList message;

	public RecommendList getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "RecommendReq [code=" + code + ", message=" + message + "]";
	}
}
