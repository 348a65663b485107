/*
 * Holds the token, type and post id for the approval request, id 113. DianzanParams has the same
 * fields but targets checkApproval as id 112. The field id is tagged post_id, and version and
 * channel come from AppInfo at construction.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 113, path = "http://app.host.example/call/approval",httpMethod = HttpRequest.HttpMethod.POST)
public class Dianzan1Params {
	@ParamsField(pName = "token")
	public String token;
	@ParamsField(pName = "type")
	public String type;
	@ParamsField(pName = "post_id")
	public String id;
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	@ParamsField(pName = "android")
	private String android= "android";

}
