/*
 * Holds the request fields for the user feed POST. version and channel are taken from AppInfo when
 * the object is created. android, token and page have no initial value and stay null until their
 * setters run. Each field, whether public or private, carries its parameter name in ParamsField.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 我的信息采纳
 */
@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.user_feed, path = "http://app.review-host.example/user/feed")
public class MyMessageFeedParams {
	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	
	@ParamsField(pName = "token")
	private String token;
	
	/**
	 * page is a String, so a numeric page has to be passed as text, for example "1".
	 */
	@ParamsField(pName = "page")
	private String page;

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
