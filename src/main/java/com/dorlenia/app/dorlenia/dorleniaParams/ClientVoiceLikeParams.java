/*
 * Request parameters for liking an article, id 247 and POST. They carry the article id, the liking
 * user's id and the author's id as Strings.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 247, path = "http://mcn.appbackend.example/api/cpVoc/addLikAarticleNumber", httpMethod = HttpRequest.HttpMethod.POST)
public class ClientVoiceLikeParams {
    @ParamsField(pName = "article_id")
    public String article_id;

    @ParamsField(pName = "user_id")
    public String user_id;

    @ParamsField(pName = "author_id")
    public String author_id;
}
