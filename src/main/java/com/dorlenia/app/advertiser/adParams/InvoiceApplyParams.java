/*
 * Request fields for orders that can get an invoice, with id 223 and POST, with the same fields
 * and path as ContractApplyParams under a different id.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 可申请发票的订单
 */
@URLMsg(id = 223, httpMethod = HttpRequest.HttpMethod.POST, path = "http://mcn.host.example/api/cpbooklist/getMapList")
public class InvoiceApplyParams {
	@ParamsField(pName = "bookstatus")
	public String bookstatus;// 订单状态，4已投放
	@ParamsField(pName = "isinvoice")
	public String isinvoice;// 是否已开发票：0否，1是
	@ParamsField(pName = "firstResult")
	public int firstResult;
	@ParamsField(pName = "maxResult")
	public int maxResult;
}
