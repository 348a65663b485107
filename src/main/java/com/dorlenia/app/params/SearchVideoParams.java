/*
 * Holds the parameters for the POST search request at ConstantsUrl.plusSearch, with id
 * R.id.search_one. keyword, page and count are filled through setters and sent under their pName
 * names.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * 搜索结果页的搜索参数：关键字、页数、每页条数（均已加密）
 */
@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = R.id.search_one, path = ConstantsUrl.plusSearch)
public class SearchVideoParams {
	/**
	 * android is preset to the literal "android", so this class has no setter for it.
	 */
	@ParamsField(pName = "android")
	private String android = "android";

	@ParamsField(pName = "keyword")
	private String keyword;

	@ParamsField(pName = "page")
	private String page;

	@ParamsField(pName = "count")
	private String count;

	/**
	 * appVersion and channel are taken from AppInfo at construction time.
	 */
	@ParamsField(pName = "appVersion")
	private String version = AppInfo.getInstance().getAppVersion();

	@ParamsField(pName = "channel")
	public String channel = AppInfo.getInstance().getChanel();

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
