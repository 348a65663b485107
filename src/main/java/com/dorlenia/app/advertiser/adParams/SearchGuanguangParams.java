package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * @title:SearchGuanguangParams.java
 * @description: 广广节目搜索类
 */
@URLMsg(id = 261, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpGuanGuang/getCpGuanGuangList")
public class SearchGuanguangParams {
	/**
	 * paysort: 计费方式: 默认:0，cpm:1，cpc:2 cpd:3 cpa:4
	 */
	@ParamsField(pName = "paysort")
	public int paysort;// 默认不传,计费模式:1_cpm, 2_cpc, 3_cpd, 4_cpa
	@ParamsField(pName = "progname")
	public String progname;// 搜索关键字
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
	@ParamsField(pName = "booknum")
	public int booknum;// 订单量: 默认:0，5单以上:1，20单以上:2，100单以上:3
}
