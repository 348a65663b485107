package com.dorlenia.app.modelList;

/**
 * Response wrapper: a numeric code and a RecommendList under "message".
 */
public class RecommendReq {

	private int code;

	private RecommendList message;
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public RecommendList getMessage() {
		return message;
	}

	public void setMessage(RecommendList message) {
		this.message = message;
	}
	@Override
	public String toString() {
		return "RecommendReq [code=" + code + ", message=" + message + "]";
	}
}
