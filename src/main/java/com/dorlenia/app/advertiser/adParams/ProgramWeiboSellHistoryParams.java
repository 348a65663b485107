/*
 * Holds a program id and a paging window for a POST to the twitter history path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 216, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cptwitter/getTwitterHistory")
public class ProgramWeiboSellHistoryParams {
	/**
	 * Keyed twitterid, where the video and WeChat history params use videoid and wechatprogid.
	 */
	@ParamsField(pName = "twitterid")
	public int twitterid;// 节目id
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
}
