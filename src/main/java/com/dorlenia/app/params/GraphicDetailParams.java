/*
 * Holds article_id and user_id for the getVocArticleDetails request, id 241. article_id defaults
 * to the four-letter string null rather than a null reference, so an instance whose article_id is
 * never assigned still holds that text.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 图文详情
 */
@URLMsg(id = 241, path = "http://mcn.host.example/api/cpVoc/getVocArticleDetails",httpMethod = HttpRequest.HttpMethod.POST)
public class GraphicDetailParams {
    @ParamsField(pName = "article_id")
    public String article_id = "null";
    @ParamsField(pName = "user_id")
    public String user_id;
}
