/*
 * Request parameters for fetching one user's identity details, id 402 and POST. user_id is a
 * String here but an int in ClientVoiceLevelData.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 402, path = "http://mcn.appbackend.example/api/cpVocIdentity/getVocIdentityDetailst", httpMethod = HttpRequest.HttpMethod.POST)
public class ClientVoiceLevelParams {
    @ParamsField(pName = "user_id")
    public String user_id;
}
