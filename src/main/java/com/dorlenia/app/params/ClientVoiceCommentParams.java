/*
 * Holds the article_id sent to the getVocDiscussList endpoint under request id 245; no version,
 * channel or token fields are attached.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 245, path = "http://mcn.host.example/api/cpVoc/getVocDiscussList",httpMethod = HttpRequest.HttpMethod.POST)
public class ClientVoiceCommentParams {
    @ParamsField(pName = "article_id")
    public String article_id;
}
