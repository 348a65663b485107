/*
 * Read-only WeChat profile: openid, unionid, nickname and head-image address, with getters only.
 */
package com.dorlenia.app.bean;

/**
 * 微信用户资料 (the WeChat user answer, read by gson).
 */
public class WeiXinUserInfo extends AuthUser {
	private String openid;
	private String unionid;
	private String nickname;
	private String headimgurl;

	public String getOpenid() {
		return openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}
}
