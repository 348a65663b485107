package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * @title:CPListSortParams.java
 * @description: 广告商 CP列表 条件排序查询
 */
@URLMsg(id = 218, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpcp/getMapList")
public class CPListSortParams {
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
	@ParamsField(pName = "cpchannel")
	public String cpchannel;// 频道名称
	@ParamsField(pName = "cpchannelsort")
	public int cpchannelsort;// 综合排序: 1_默认排序 -1_不用
	@ParamsField(pName = "level")
	public int level;// 等级排序: -1 默认, 1 由高到低, 2 由低到高
	@ParamsField(pName = "booknum")
	public int booknum;// 成交量排序: -1 默认, 1 由高到低, 2 由低到高
	@ParamsField(pName = "cptype")
	public int cptype;// CP类型: -1 全部
}
