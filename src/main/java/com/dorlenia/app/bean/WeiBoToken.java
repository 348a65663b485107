/*
 * Holds a Weibo sign-in: the uid, the access token and the expiry time in milliseconds. The
 * constructor tags it as Weibo through the inherited authtype.
 */
package com.dorlenia.app.bean;

/**
 * 微博授权的令牌: the user's uid, the access token and when it expires (ms).
 */
public class WeiBoToken extends AuthToken {
	private String uid;
	private String access_token;
	private long expires_time;

	public WeiBoToken() {
		// The value 2 marks this AuthToken as Weibo.
		authtype = 2;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public long getExpires_time() {
		return expires_time;
	}

	public void setExpires_time(long expires_time) {
		this.expires_time = expires_time;
	}
}
