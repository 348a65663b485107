/*
 * Holds the parameters for a POST to the video list path, id 110. Only page is left to the caller,
 * as a public field. version, channel and android come from field initializers, and the class has
 * no getters or setters.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 110, path = "http://app.review-host.example/video/list")
public class MoreVideoParams {
	@ParamsField(pName = "page")
	public String page;
	
	@ParamsField(pName = "appVersion")
	private String version = AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel = AppInfo.getInstance().getChanel();

	@ParamsField(pName = "android")
	private String android="android";
}
