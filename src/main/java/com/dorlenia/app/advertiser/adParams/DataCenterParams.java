/*
 * Request with id 231 and POST for the advertiser's data-center report, keyed by a string
 * advertiser id.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 广告主数据中心报表
 */
@URLMsg(id = 231, httpMethod = HttpRequest.HttpMethod.POST, path = "http://mcn.host.example/api/cpsaledatacenter/getMapList")
public class DataCenterParams {
	@ParamsField(pName = "id")
	public String id;// 广告主id
}
