/*
 * Carries a video id for a POST to the cpshoppingcart getDateWindow path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 207, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpshoppingcart/getDateWindow")
public class VideoPlaceOrderParams {
	/**
	 * As an int, it holds 0 until it is assigned.
	 */
	@ParamsField(pName = "videoid")
	public int videoid;
}
