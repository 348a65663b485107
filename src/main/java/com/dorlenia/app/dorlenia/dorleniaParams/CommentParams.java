/*
 * Request parameters for posting a comment on an article, id 246 and POST. They carry the article
 * id, the commenting user's id and the comment text.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 246, path = "http://mcn.appbackend.example/api/cpVoc/createVocDiscuss", httpMethod = HttpRequest.HttpMethod.POST)
public class CommentParams {
    @ParamsField(pName = "article_id")
    public String article_id;

    @ParamsField(pName = "user_id")
    public String user_id;

    @ParamsField(pName = "discuss_content")
    public String discuss_content;
}
