/*
 * Holds a program id and a paging window for a POST to the WeChat program history path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 215, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpwechatprog/getWechatprogHistory")
public class ProgramWeixinSellHistoryParams {
	/**
	 * Keyed wechatprogid; as an int it stays 0 unless set.
	 */
	@ParamsField(pName = "wechatprogid")
	public int wechatprogid;
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
}
