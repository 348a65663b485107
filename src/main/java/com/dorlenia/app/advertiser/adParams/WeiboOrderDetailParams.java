/*
 * Carries one order id for a POST to the cpbooklist getBookById path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 234, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpbooklist/getBookById")
public class WeiboOrderDetailParams {

	/**
	 * Ids 232 and 233 post the same id field to this same path.
	 */
	@ParamsField(pName = "id")
	public int id;// 订单的Id

}
