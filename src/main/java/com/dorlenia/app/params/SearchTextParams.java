/*
 * Holds the request fields for the plus search POST. version and channel come from AppInfo at
 * construction. android, keyword and page are private, start null and are set only through their
 * setters. page is a String, so paging is written as text such as "2".
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.search_one, path = "http://app.review-host.example/plus/search")
public class SearchTextParams {
	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "keyword")
	private String keyword;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	
	@ParamsField(pName = "page")
	private String page;

	

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}
}
