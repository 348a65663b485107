/*
 * Parameters for the forum post list under request id plus_hot; each pName gives the name a field
 * is sent under. The caller fills android, type, width, height and page through the setters, while
 * version and channel are read from AppInfo once at construction.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * 论坛帖子列表：type为hot时取最热的帖子，图片宽高和页数，各字段加密后上传
 */
@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.plus_hot, path = ConstantsUrl.plusList)
public class ForumHotParams {
	@ParamsField(pName = "android")
	private String android;

	@ParamsField(pName = "type")
	private String type;

	@ParamsField(pName = "width")
	private String width;

	@ParamsField(pName = "height")
	private String height;

	/**
	 * Page number, held as a String like every other field.
	 */
	@ParamsField(pName = "page")
	private String page;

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

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
