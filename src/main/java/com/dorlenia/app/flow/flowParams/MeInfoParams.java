/*
 * Request holder for the getCpDetails POST under id 309, taking a single String parameter named
 * cpId.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 309, path = "http://mcn.example/api/cpcp/getCpDetails")
public class MeInfoParams {
    @ParamsField(pName = "cpId")
    public String cpId;
}
