/*
 * Request fields for a CP's past sales, with id 205 and POST and its path from ConstantsUrl: the
 * CP id plus an int start index and count.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * @title:CPSellHistoryParams.java
 * @description: CP的历史销售记录
 */
@URLMsg(id = 205, httpMethod = HttpRequest.HttpMethod.POST, path = ConstantsUrl.CPSellHistory)
public class CPSellHistoryParams {
	@ParamsField(pName = "cpid")
	public int cpid;// CP的id
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
}
