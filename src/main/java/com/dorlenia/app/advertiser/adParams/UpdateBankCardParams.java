/*
 * Holds an id and three bank details for a POST to the cpfinancial modify path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 259, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpfinancial/modify")
public class UpdateBankCardParams {
	/**
	 * All four fields are Strings, so any field not assigned stays null instead of an empty value.
	 */
	@ParamsField(pName = "financialid")
	public String financialid; // id
	@ParamsField(pName = "bankname")
	public String bankname; // 姓名
	@ParamsField(pName = "bankaccount")
	public String bankaccount;// 卡号
	@ParamsField(pName = "bank")
	public String bank; // 开户行
}
