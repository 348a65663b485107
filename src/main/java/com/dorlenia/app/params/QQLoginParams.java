/*
 * Holds the parameters for the social login POST. Six public String fields, expires_in among them,
 * are assigned by the caller, and version, channel and android are filled at construction.
 * SocialLoginParams shares this id, 104, and this path, and adds union_id.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 104, path = "http://app.review-host.example/call/social")
public class QQLoginParams {
	@ParamsField(pName = "nick_name")
	public String nick_name;
	
	@ParamsField(pName = "access_token")
	public String access_token;
	
	@ParamsField(pName = "expires_in")
	public String expires_in;
	
	@ParamsField(pName = "open_id")
	public String open_id;
	
	@ParamsField(pName = "type")
	public String type;
	
	@ParamsField(pName = "profile_image_url")
	public String profile_image_url;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	
	@ParamsField(pName = "android")
	private String android="android";

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}
}
