/*
 * Carries the form fields for a POST request whose method, id and path are set in the class-level
 * URLMsg, with each field tagged by ParamsField with the parameter name it goes under. appVersion
 * and channel are read from the AppInfo singleton when an instance is built. android, tid and page
 * start null and get values only through their setters.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.ip_detail, path = "http://app.review-host.example/plus/Ipdetail")
public class IPDteailParams {
	@ParamsField(pName = "android")
	private String android;
	
	@ParamsField(pName = "tid")
	private String tid;
	
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	
	@ParamsField(pName = "page")
	private String page;

	public String getAndroid() {
		return android;
	}

	public void setAndroid(String android) {
		this.android = android;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
