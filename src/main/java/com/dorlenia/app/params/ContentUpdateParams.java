/*
 * Carries the token and description to the TokenUpUser path, which is also the path
 * DORLENIAManager's avatar upload posts to. Its URLMsg gives only path and method, with no id.
 * version, channel and android are set when the object is built.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(path = "http://app.host.example/call/TokenUpUser",httpMethod = HttpRequest.HttpMethod.POST)
public class ContentUpdateParams {
	@ParamsField(pName = "token")
	public String token;
	@ParamsField(pName = "description")
	public String description;
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	@ParamsField(pName = "android")
	private String android= "android";

}
