/*
 * Holds keyword, pay type, shelf time and paging values for a POST searching twitter programs. Int
 * fields default to 0 and progname defaults to null.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * @title:SearchWeiboParams.java
 * @description: 微博搜索
 */
@URLMsg(id = 290, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cptwitter/getMapList")
public class SearchWeiboParams {
	/**
	 * If left unset, this int holds 0, which is the "all" value listed beside it.
	 */
	@ParamsField(pName = "paytype")
	public int paytype;// 付费方式:全部0，模块付费1，效果付费2
	@ParamsField(pName = "latestshow")
	public int latestshow;// 上架时间：最新1，即将过期2
	@ParamsField(pName = "progname")
	public String progname;// 搜索关键字
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	/**
	 * Used with firstResult; for example 10 and 10 describe the second page of ten.
	 */
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
}
