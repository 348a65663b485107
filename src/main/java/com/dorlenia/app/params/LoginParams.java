/*
 * Holds the parameters for the login POST. username and password are public fields that the caller
 * assigns directly, while version, channel and android are filled at construction. android already
 * defaults to "android" here, so setAndroid only replaces that value.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 103, path = "http://app.review-host.example/call/login")
public class LoginParams {
	@ParamsField(pName = "username")
	public String username;
	
	@ParamsField(pName = "password")
	public String password;
	
	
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
