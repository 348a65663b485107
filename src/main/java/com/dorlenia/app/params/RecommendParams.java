/*
 * Holds the parameters for the rephone POST, all fixed at construction: appVersion and channel
 * from AppInfo and android as the literal "android". An instance needs no further setup, and the
 * class has no accessors.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 107, path = "http://app.review-host.example/recommend/rephone")
public class RecommendParams {

	@ParamsField(pName = "appVersion")
	private String version = AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel = AppInfo.getInstance().getChanel();

	@ParamsField(pName = "android")
	private String android="android";
}
