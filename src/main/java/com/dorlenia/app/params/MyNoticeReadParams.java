/*
 * Holds the request fields for the UnreadFeed POST. version and channel come from AppInfo at
 * construction. android, token and device_token stay null until set, and the caller supplies the
 * user token and the device_token as separate strings.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.user_unread_feed, path = "http://app.review-host.example/call/UnreadFeed")
public class MyNoticeReadParams {

	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	
	@ParamsField(pName = "token")
	private String token;
	
	/**
	 * Independent of token: setting one never fills the other.
	 */
	@ParamsField(pName = "device_token")
	private String device_token;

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

	public String getDevice_token() {
		return device_token;
	}

	public void setDevice_token(String device_token) {
		this.device_token = device_token;
	}

}
