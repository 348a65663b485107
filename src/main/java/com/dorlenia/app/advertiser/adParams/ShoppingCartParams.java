/*
 * Carries a seller id for a POST to the cart list path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 200, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpshoppingcart/getCartList")
public class ShoppingCartParams {
	/**
	 * This is a String here and stays null until set; WeiboPlaceOrderParams sends the same key as
	 * an int.
	 */
	@ParamsField(pName = "salecpid")
	public String salecpid;
}
