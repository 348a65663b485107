/*
 * Parameters for the banner list, sent as POST under request id 130. The caller sets type and
 * android; app version and channel come from AppInfo when the object is created.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 横幅: type为加密后的open_banner或center_banner
 */
@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 130, path = "http://app.review-host.example/recommend/list")
public class BannerParams {
	@ParamsField(pName = "type")
	private String type;
	
	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();

	public void setType(String type) {
		this.type = type;
	}

	public void setAndroid(String android) {
		this.android = android;
	}
}
