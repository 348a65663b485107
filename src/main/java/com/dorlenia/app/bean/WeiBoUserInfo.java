package com.dorlenia.app.bean;

/**
 * 微博用户资料 (the Weibo user answer, read by gson): the screen name and the avatar address.
 */
public class WeiBoUserInfo extends AuthUser {
	private String name;
	private String profile_image_url;

	public String getName() {
		return name;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}
}
