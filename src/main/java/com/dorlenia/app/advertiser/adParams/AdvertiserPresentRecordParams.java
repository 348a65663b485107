/*
 * Request fields for an advertiser's withdrawal records, annotated with id 244 and POST; unlike
 * most sibling classes, its paging values firstResult and maxResult are strings.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 广告主提现记录
 */
@URLMsg(id = 244, httpMethod = HttpRequest.HttpMethod.POST, path = "http://mcn.host.example/api/cpwithdraw/getMapList")
public class AdvertiserPresentRecordParams {
	@ParamsField(pName = "financialid")
	public String financialid;
	@ParamsField(pName = "salorcpid")
	public String salorcpid;// 卖家或者cp 的id
	@ParamsField(pName = "firstResult")
	public String firstResult;
	@ParamsField(pName = "maxResult")
	public String maxResult;
}
