/*
 * Carries a WeChat program id for a POST to the getWXSaleDateList path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 237, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpwechatprog/getWXSaleDateList")
public class WeChatSaleDateParams {

	/**
	 * Keyed wechatprogId with a capital I, unlike wechatprogid in the other WeChat params.
	 */
	@ParamsField(pName = "wechatprogId")
	public String wechatprogId;// 节目Id

}
