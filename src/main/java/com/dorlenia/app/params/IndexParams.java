/*
 * Holds fixed parameters for a POST to the recommend list path. Every value comes from a field
 * initializer, so a new instance is complete without any setter.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.AESUtil;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 106, path = "http://app.review-host.example/recommend/list")
public class IndexParams {

	@ParamsField(pName = "appVersion")
	private String version = AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel = AppInfo.getInstance().getChanel();

	@ParamsField(pName = "android")
	private String android="android";
	
	/**
	 * Computed once per instance by passing the literal "index" through AESUtil.encrypt.
	 * PlusBannerParams targets the same path but leaves type to its caller.
	 */
	@ParamsField(pName = "type")
	public String type = AESUtil.encrypt("index");

	@Override
	public String toString() {
		return "IndexParams [version=" + version + ", channel=" + channel
				+ ", android=" + android + ", type=" + type + "]";
	}
	

}
