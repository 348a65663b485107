package com.dorlenia.app.bean;

/**
 * QQ用户资料 (the QQ user info answer, read by gson): the nickname and the 40x40 avatar address.
 */
public class QQUserInfo extends AuthUser {
	private String nickname;
	public String figureurl_qq_1;

	public String getNickname() {
		return nickname;
	}
}
