/*
 * Holds the token, video id and content for the addReply path under request id 116.
 * AddContentParams posts to the same path as id 117 and adds the reply target fields. The field id
 * is tagged video_id, and version and channel are captured from AppInfo at construction.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 116, path = "http://app.host.example/video/addReply",httpMethod = HttpRequest.HttpMethod.POST)
public class ContentParams {
	@ParamsField(pName = "token")
	public String token;
	@ParamsField(pName = "video_id")
	public String id;
	@ParamsField(pName = "content")
	public String content;
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();
	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();
	@ParamsField(pName = "android")
	private String android= "android";

}
