/*
 * Parameters for a group's first page, sent to the same plusGroupList path as the later-page
 * request but under request id plus_group_detail. The caller sets android, type, group_id, width,
 * height, page and token, and version and channel are read from AppInfo once at construction.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * 小组详情的第一页：type为空时带回小组信息、是否已加入和第一页帖子
 */
@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.plus_group_detail, path = ConstantsUrl.plusGroupList)
public class GroupDetailParams {
	@ParamsField(pName = "android")
	private String android;

	@ParamsField(pName = "type")
	private String type;

	/**
	 * Group to show, sent under the parameter name group_id.
	 */
	@ParamsField(pName = "group_id")
	private String group_id;

	@ParamsField(pName = "width")
	private String width;

	@ParamsField(pName = "height")
	private String height;

	@ParamsField(pName = "page")
	private String page;

	/**
	 * Sent under the parameter name token; the caller supplies it through setToken.
	 */
	@ParamsField(pName = "token")
	private String token;

	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();

	public void setAndroid(String android) {
		this.android = android;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
