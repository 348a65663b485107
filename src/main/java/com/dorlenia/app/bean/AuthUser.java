package com.dorlenia.app.bean;

/**
 * 第三方授权后取得的用户资料; the subclass of the sign-in (QQUserInfo, WeiBoUserInfo,
 * WeiXinUserInfo) carries its fields.
 */
public class AuthUser {
}
