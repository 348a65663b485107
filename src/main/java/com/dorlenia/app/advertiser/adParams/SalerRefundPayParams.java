/*
 * Carries a seller id for a POST to the cpfinancial refund pay path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 299, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpfinancial/getSalerRefundpay")
public class SalerRefundPayParams {
	/**
	 * An int here, so an unset id holds 0.
	 */
	@ParamsField(pName = "salecpId")
	public int salecpId;// 卖家Id
}
