/*
 * Holds the parameters for a POST to the recommend list path with id R.id.plus_banner. type and
 * android are private and start null, so they get values only through setType and setAndroid,
 * while version and channel are filled at construction. IndexParams posts to the same path with
 * type fixed by AESUtil.encrypt.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.plus_banner, path = "http://app.review-host.example/recommend/list")
public class PlusBannerParams {
	@ParamsField(pName = "type")
	private String type;
	
	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	
	

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}
}
