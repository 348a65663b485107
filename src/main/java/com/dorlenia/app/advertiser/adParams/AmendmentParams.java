/*
 * Request fields with id 256 and POST: the video cart id and the revision suggestion, each tagged
 * with its parameter name.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 256, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpvideo/updateExampleVideo")
public class AmendmentParams {
	@ParamsField(pName = "videopaycartId")
	public String videopaycartId;// 视频购物车Id
	@ParamsField(pName = "suggestion")
	public String suggestion;// 修改意见
}
