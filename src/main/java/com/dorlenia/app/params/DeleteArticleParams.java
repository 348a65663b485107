/*
 * Holds article_id and user_id for the delArticle request, id 257. Both are plain strings that
 * stay null until the caller assigns them.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 删除文章
 */
@URLMsg(id = 257, path = "http://mcn.host.example/api/cpVoc/delArticle",httpMethod = HttpRequest.HttpMethod.POST)
public class DeleteArticleParams {
    @ParamsField(pName = "article_id")
    public String article_id;
    @ParamsField(pName = "user_id")
    public String user_id;

}
