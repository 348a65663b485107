/*
 * Carries a WeChat program id for a POST to the cpwechatprog getDateWindow path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 220, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpwechatprog/getDateWindow")
public class ServicePlaceOrderParams {
	/**
	 * The video variant posts videoid to the cpshoppingcart getDateWindow path.
	 */
	@ParamsField(pName = "wechatprogid")
	public int wechatprogid;
}
