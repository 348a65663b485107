/*
 * Holds the filter and paging parameters for the getVocArticleList POST with id 240. Like
 * ReceiveTaskParams, it has no appVersion, channel or android fields. Each String filter defaults
 * to the four-letter text "null", not Java null, so an untouched filter still holds a value.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 240, path = "http://mcn.review-host.example/api/cpVoc/getVocArticleList")
public class UserDiscussionParams {
	
	@ParamsField(pName = "user_id")
	public String user_id="null";
	
	@ParamsField(pName = "article_title")
	public String article_title="null";
	
	@ParamsField(pName = "article_category")
	public String article_category="null";
	
	@ParamsField(pName = "article_sort")
	public String article_sort="null";
	
	@ParamsField(pName = "article_brand")
	public String article_brand="null";
	
	@ParamsField(pName = "article_type")
	public String article_type="null";
	
	@ParamsField(pName = "article_multiSelect")
	public String article_multiSelect="null";
	
	@ParamsField(pName = "article_status")
	public String article_status="null";
	
	@ParamsField(pName = "sort_type")
	public String sort_type="null";

	/**
	 * firstResult and maxResult are the only int fields here, and they start at 0 and 10 unless
	 * the caller changes them.
	 */
	@ParamsField(pName = "firstResult")
	public int firstResult=0;

	@ParamsField(pName = "maxResult")
	public int maxResult=10;

	

}
