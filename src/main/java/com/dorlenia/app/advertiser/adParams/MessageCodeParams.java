/*
 * Request with id 228 and POST for an SMS verification code, carrying a message id and the phone
 * number, both as strings.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 获取短信验证码
 */
@URLMsg(id = 228, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpmessage/getCode")
public class MessageCodeParams {
	@ParamsField(pName = "messageid")
	public String messageid;
	@ParamsField(pName = "account")
	public String account;// 手机号
}
