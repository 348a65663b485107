/*
 * Holds the parameters for the updateVocArticle POST with id 250. It has three public fields set
 * by the caller and no appVersion, channel or android fields. SubmitExamineParams posts to the
 * same path with id 254 and has no auditor_id.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 250, path = "http://mcn.review-host.example/api/cpVoc/updateVocArticle")
public class ReceiveTaskParams {
	@ParamsField(pName = "article_id")
	public String article_id;
	
	@ParamsField(pName = "article_status")
	public String article_status;
	
	@ParamsField(pName = "auditor_id")
	public String auditor_id;
}
