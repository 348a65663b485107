/*
 * Request with id 253 and POST. Its single parameter is preset to "category", so a new instance
 * sends that value unless a caller reassigns it.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 253, path = "http://mcn.appbackend.example/api/cpDictionary/createVocArticle", httpMethod = HttpRequest.HttpMethod.POST)
public class PublishLabelParams {
    @ParamsField(pName = "parent_dictionary_value")
    public String parent_dictionary_value="category";

}
