/*
 * Carries an owner id and a status code for a POST to the withdraw query path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 298, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpwithdraw/getWithdrawing")
public class WithDrawingParams {
	@ParamsField(pName = "salorcpid")
	public int salorcpid;
	/**
	 * As an int, status holds 0 unless it is assigned.
	 */
	@ParamsField(pName = "status")
	public int status;// 1:正在等待审核
}
