/*
 * Carries one int id for a POST to the cptwitter getMapById path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 210, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cptwitter/getMapById")
public class ProgramWeiboSurveyParams {
	/**
	 * It holds 0 until it is set.
	 */
	@ParamsField(pName = "id")
	public int id;// id
}
