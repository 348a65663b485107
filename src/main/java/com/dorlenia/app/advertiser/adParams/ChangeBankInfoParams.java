/*
 * Request with id 258 and POST carrying a financial record id and the phone number that should
 * receive a verification code.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 258, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpfinancial/getCode")
public class ChangeBankInfoParams {
	@ParamsField(pName = "financialid")
	public String financialid;
	@ParamsField(pName = "account")
	public String account;// 接收验证码的手机号
}
