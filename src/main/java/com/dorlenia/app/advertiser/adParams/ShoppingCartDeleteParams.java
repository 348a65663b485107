/*
 * Names one cart entry and its program kind for a POST to the cart delete path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 238, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpshoppingcart/deleteShopping")
public class ShoppingCartDeleteParams {
	/**
	 * Neither int is range-checked here, and 0 is what an unset field holds.
	 */
	@ParamsField(pName = "cartid")
	public int cartid;
	@ParamsField(pName = "progleixing")
	public int progleixing;// 类型。1视频，2微信，3微博，4广广
}
