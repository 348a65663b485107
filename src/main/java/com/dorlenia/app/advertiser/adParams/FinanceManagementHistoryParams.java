/*
 * Request fields for transaction history, with id 248 and POST; it shares its path with
 * ContractApplyParams and InvoiceApplyParams but filters by seller id instead of the invoice flag.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 财务管理：交易历史记录
 */
@URLMsg(id = 248, httpMethod = HttpRequest.HttpMethod.POST, path = "http://mcn.host.example/api/cpbooklist/getMapList")
public class FinanceManagementHistoryParams {
	@ParamsField(pName = "firstResult")
	public int firstResult;
	@ParamsField(pName = "maxResult")
	public int maxResult;
	@ParamsField(pName = "bookstatus")
	public String bookstatus;// 订单状态，4已投放
	@ParamsField(pName = "salecpid")
	public String salecpid;// 卖家Id
}
