/*
 * Request with id 297 and POST asking for existing financial data; the Java field isCpOrSalecp is
 * tagged as iscporsalecp, so the two spellings differ.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 检查是否已有银行卡等财务信息 (data为空即没有)
 */
@URLMsg(id = 297, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpfinancial/getMapById")
public class CheckFinanceParams {
	@ParamsField(pName = "salorcpid")
	public String salorcpid;// 卖家或者cp 的id
	@ParamsField(pName = "iscporsalecp")
	public String isCpOrSalecp;// 1:卖家(广告主) 2:cp
}
