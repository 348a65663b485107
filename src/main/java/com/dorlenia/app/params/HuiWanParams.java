/*
 * Holds type and page for the discovery request, id 119. Unlike DeskParams and HealthParams, type
 * and page have no defaults and are not passed through AESUtil here; the caller's strings are
 * stored as given.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 119, path = "http://app.host.example/recommend/discovery",httpMethod = HttpRequest.HttpMethod.POST)
public class HuiWanParams {
	@ParamsField(pName = "type")
	public String type;
	@ParamsField(pName = "page")
	public String page;
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	@ParamsField(pName = "android")
	private String android= "android";
}
