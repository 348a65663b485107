/*
 * Carries a single id for a POST to the cpGuanGuang detail path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 295, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpGuanGuang/getCpGuanGuangDetail")
public class ProgramGuanGuangSurveyParams {
	/**
	 * An int, so it holds 0 until assigned.
	 */
	@ParamsField(pName = "guanguangId")
	public int guanguangId;// 广广的id
}
