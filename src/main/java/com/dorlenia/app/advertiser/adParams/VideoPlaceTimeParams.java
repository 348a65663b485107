/*
 * Holds a video id and a date range for a POST to the stage window path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 221, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpshoppingcart/getStageWindow")
public class VideoPlaceTimeParams {
	@ParamsField(pName = "videoid")
	public int videoid;
	/**
	 * Both dates are plain Strings, and nothing here checks their format or order.
	 */
	@ParamsField(pName = "startdate")
	public String startdate;
	@ParamsField(pName = "enddate")
	public String enddate;
}
