/*
 * Holds the parameters for a POST request whose path (ConstantsUrl.plusGroupMyList) and id
 * (R.id.group_mylist) come from @URLMsg. Each field is sent under the name given in its
 * @ParamsField pName, and callers fill the fields through the setters.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * 我加入的小组里的帖子：图片宽高、页数和token，各字段加密后上传
 */
@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.group_mylist, path = ConstantsUrl.plusGroupMyList)
public class PlusGroupParams {
	@ParamsField(pName = "android")
	private String android;

	@ParamsField(pName = "width")
	private String width;

	@ParamsField(pName = "height")
	private String height;

	@ParamsField(pName = "page")
	private String page;

	@ParamsField(pName = "token")
	private String token;

	/**
	 * appVersion and channel are copied from the AppInfo singleton when the object is constructed,
	 * so they reflect AppInfo at that moment, not at send time.
	 */
	@ParamsField(pName = "appVersion")
	private String version=AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel=AppInfo.getInstance().getChanel();

	public void setAndroid(String android) {
		this.android = android;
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
