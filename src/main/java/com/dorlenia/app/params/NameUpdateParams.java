/*
 * Holds the parameters for the TokenUpUser POST, which carries a token and a screen_name that the
 * caller assigns through public fields. Its URLMsg gives no id, so the id takes whatever default
 * URLMsg declares for that attribute.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, path = "http://app.review-host.example/call/TokenUpUser")
public class NameUpdateParams {
	@ParamsField(pName = "token")
	public String token;
	
	@ParamsField(pName = "screen_name")
	public String screen_name;
	
	@ParamsField(pName = "appVersion")
	private String version = AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel = AppInfo.getInstance().getChanel();

	@ParamsField(pName = "android")
	private String android="android";
}
