/*
 * Carries one int id for a POST to the cpvideo getMapById path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 208, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpvideo/getMapById")
public class ProgramVideoSurveyParams {
	/**
	 * It holds 0 unless the caller assigns it.
	 */
	@ParamsField(pName = "id")
	public int id;// 视频搜索的id
}
