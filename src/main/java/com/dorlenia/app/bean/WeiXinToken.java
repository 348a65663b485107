package com.dorlenia.app.bean;

/**
 * 微信授权的令牌 (the WeChat token answer, read by gson).
 */
public class WeiXinToken extends AuthToken {
	private String access_token;
	private String expires_in;

	public WeiXinToken() {
		authtype = 4;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getExpires_in() {
		return expires_in;
	}
}
