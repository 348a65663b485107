/*
 * Request fields for issued invoices, with id 224 and POST; its status is an int, unlike the
 * string statuses of the apply classes.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 已开发票
 */
@URLMsg(id = 224, httpMethod = HttpRequest.HttpMethod.POST, path = "http://mcn.host.example/api/cpinvoice/getMapList")
public class InvoiceHistoryParams {
	@ParamsField(pName = "invoicestatus")
	public int invoicestatus;// 发票状态，4已开发票
	@ParamsField(pName = "firstResult")
	public int firstResult;
	@ParamsField(pName = "maxResult")
	public int maxResult;
}
