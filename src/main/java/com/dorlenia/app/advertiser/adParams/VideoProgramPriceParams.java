/*
 * Carries an int program id for a POST to the getVideoPay path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 211, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpvideo/getVideoPay")
public class VideoProgramPriceParams {
	/**
	 * VideoPriceParams posts this key to the same path as a String.
	 */
	@ParamsField(pName = "id")
	public int id;// 节目id

}
