/*
 * Request with id 242 and POST for basic financial data such as balance and bank card, keyed by a
 * string seller-or-CP id.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 财务基本信息：余额、银行卡
 */
@URLMsg(id = 242, httpMethod = HttpRequest.HttpMethod.POST, path = "http://mcn.host.example/api/cpfinancial/getBaseMapInfo")
public class FinanceManagementParams {
	@ParamsField(pName = "salorcpid")
	public String salorcpid;// 卖家或者cp 的id
}
