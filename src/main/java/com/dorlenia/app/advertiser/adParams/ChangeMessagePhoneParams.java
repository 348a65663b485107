/*
 * Request with id 229 and POST that changes the notification phone number; it follows a code
 * request, whose responsePk (see BaseData) fills messageid, and all four fields are strings.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 229, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpmessage/modify")
public class ChangeMessagePhoneParams {
	@ParamsField(pName = "account")
	public String account;// 新的通知手机号
	@ParamsField(pName = "identifycode")
	public String identifycode;// 验证码
	@ParamsField(pName = "messageid")
	public String messageid;// 获取验证码时返回的responsePk
	@ParamsField(pName = "status")
	public String status;
}
