/*
 * Carries a program id as a String for a POST to the getVideoPay path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 249, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpvideo/getVideoPay")
public class VideoPriceParams {
	/**
	 * VideoProgramPriceParams posts the same key to the same path as an int.
	 */
	@ParamsField(pName = "id")
	public String id;// 节目id
}
