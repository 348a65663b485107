/*
 * Holds the parameters for a POST request to ConstantsUrl.callApproval. @URLMsg tags it with the
 * literal id 124 rather than a resource id. Each field is sent under its @ParamsField pName, and
 * the caller sets post_id, reply_id, type and token through the setters.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * 回复点赞参数：给某条回复点赞或取消（post_id、reply_id、type、token均已加密）
 */
@URLMsg(id = 124, httpMethod = HttpRequest.HttpMethod.POST, path = ConstantsUrl.callApproval)
public class ReplyDianzanParams {
	/**
	 * android has no default in this class and stays null until setAndroid is called.
	 */
	@ParamsField(pName = "android")
	private String android;

	@ParamsField(pName = "post_id")
	private String post_id;

	@ParamsField(pName = "reply_id")
	private String reply_id;

	@ParamsField(pName = "type")
	private String type;

	@ParamsField(pName = "token")
	private String token;

	/**
	 * appVersion and channel are read from AppInfo once, when the object is created.
	 */
	@ParamsField(pName = "appVersion")
	private String version = AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel = AppInfo.getInstance().getChanel();

	public void setAndroid(String android) {
		this.android = android;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
