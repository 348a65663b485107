/*
 * Request fields for a CP's program list, with id 206 and POST: the CP id, two sort switches for
 * order count and price where 1 means high to low, and int paging.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * @title:CPProgramListParams.java
 * @description: CP的节目列表
 */
@URLMsg(id = 206, httpMethod = HttpRequest.HttpMethod.POST, path = ConstantsUrl.CPProgramList)
public class CPProgramListParams {
	@ParamsField(pName = "cpid")
	public int cpid;// CP的id
	@ParamsField(pName = "booknum")
	public int booknum;// 订单量排序: 1 由高到低
	@ParamsField(pName = "paysort")
	public int paysort;// 价格排序: 1 由高到低
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
}
