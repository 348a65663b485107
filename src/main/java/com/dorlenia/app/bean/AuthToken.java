package com.dorlenia.app.bean;

/**
 * 第三方授权的令牌: authtype tells the sign-in apart (2 微博, 3 QQ, 4 微信), and the subclass of
 * that sign-in carries its fields.
 */
public class AuthToken {
	public int authtype;
}
