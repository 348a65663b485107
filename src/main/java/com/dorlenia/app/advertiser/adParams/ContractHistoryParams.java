/*
 * Request fields for contract application records, with id 226 and POST: a string contract status
 * plus an int start index and count.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 合同申请记录
 */
@URLMsg(id = 226, httpMethod = HttpRequest.HttpMethod.POST, path = "http://mcn.host.example/api/cpcontract/getMapList")
public class ContractHistoryParams {
	@ParamsField(pName = "contractstatus")
	public String contractstatus;// 合同状态
	@ParamsField(pName = "firstResult")
	public int firstResult;
	@ParamsField(pName = "maxResult")
	public int maxResult;
}
