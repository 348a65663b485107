/*
 * Holds the request fields for the plusGroup recommand POST. version and channel are read from
 * AppInfo at construction. android and token are private, start null and are set through
 * setAndroid and setToken. Unlike LoginParams, android has no default here, so its value comes
 * only from setAndroid.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.recommend_team, path = "http://app.review-host.example/plusGroup/recommand")
public class RecommendTeamParams {
	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	
	@ParamsField(pName = "token")
	private String token;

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
}
