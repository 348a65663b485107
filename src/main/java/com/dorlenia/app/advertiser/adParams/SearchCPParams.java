package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * @title:SearchCPParams.java
 * @description: CP搜索
 */
@URLMsg(id = 292, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpcp/getMapList")
public class SearchCPParams {
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
	@ParamsField(pName = "cpchannel")
	public String cpchannel;// 频道名称
	@ParamsField(pName = "cpchannelsort")
	public int cpchannelsort;// 频道名称排行: 0_不排序 1_升序 2_降序
	@ParamsField(pName = "level")
	public int level;// 频道级别: 0 默认（全部显示）,1 国家级 ,2 省级,3 市级,4 高校级,5 网友,6即将到期
	@ParamsField(pName = "booknum")
	public int booknum;// 订单量: 0 默认（时间），1 5单以上,2 20单以上,3 100单以上
}
