/*
 * Holds fixed parameters for the ipmodule POST. Every value comes from a field initializer, so
 * each new instance starts with the same values.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.AESUtil;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 122, path = "http://app.review-host.example/plus/ipmodule")
public class TripParams {

	@ParamsField(pName = "appVersion")
	private String version = AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel = AppInfo.getInstance().getChanel();

	@ParamsField(pName = "android")
	private String android="android";
	
	/**
	 * type and page both pass through AESUtil.encrypt at construction, and page starts from the
	 * literal "1". page is public and can be reassigned, but type is private and has no setter.
	 */
	@ParamsField(pName = "type")
	private String type = AESUtil.encrypt("trip");
	
	@ParamsField(pName = "page")
	public String page = AESUtil.encrypt("1");
	
}
