/*
 * Withdrawal request with id 243 and POST, carrying the financial record id, the seller-or-CP id
 * and the amount, all as strings.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 243, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpfinancial/getWithdraw")
public class ApplyNowParams {
	@ParamsField(pName = "financialid")
	public String financialid;// 财务信息id
	@ParamsField(pName = "salorcpid")
	public String salorcpid;
	@ParamsField(pName = "withdrawPay")
	public String withdrawPay;// 提现金额
}
