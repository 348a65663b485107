/*
 * Holds the tokens returned by QQ sign-in, kept as the strings received, including expires_in. The
 * constructor tags the object as a QQ token through the inherited authtype.
 */
package com.dorlenia.app.bean;

/**
 * QQ授权的令牌, from the fields of the QQ sign-in's answer.
 */
public class QQToken extends AuthToken {
	private String access_token;
	private String pay_token;
	private String openid;
	private String expires_in;

	public QQToken() {
		// The value 3 marks this AuthToken as QQ, as 2 does for Weibo and 4 for WeChat in the
		// sibling classes.
		authtype = 3;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setPay_token(String pay_token) {
		this.pay_token = pay_token;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getExpires_in() {
		return expires_in;
	}

	public void setExpires_in(String expires_in) {
		this.expires_in = expires_in;
	}
}
