/*
 * Holds the parameters for the regist POST. The caller fills the public mobile, verify and
 * password fields, appVersion and channel come from AppInfo at construction, and android stays
 * null until setAndroid runs. The layout follows PhoneNumSendParams, with verify and password
 * added.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 102, path = "http://app.review-host.example/call/regist")
public class RegisiterParams {
	@ParamsField(pName = "mobile")
	public String mobile;
	
	@ParamsField(pName = "verify")
	public String verify;
	
	@ParamsField(pName = "password")
	public String password;
	
	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}
}
