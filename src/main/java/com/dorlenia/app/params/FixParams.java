/*
 * Parameters for the tagtogether request, id 120; the public page field is the only one a caller
 * can change. page starts as the result of AESUtil.encrypt applied to 1, computed once at
 * construction. version and channel come from AppInfo.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.AESUtil;

@URLMsg(id = 120, path = "http://app.host.example/plus/tagtogether",httpMethod = HttpRequest.HttpMethod.POST)
public class FixParams {
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	@ParamsField(pName = "android")
	private String android= "android";

	@ParamsField(pName = "page")
	public String page= AESUtil.encrypt("1");

}
