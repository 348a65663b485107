/*
 * Request holder for the getIncomeProfile POST under id 307. Here cpid is an int, so it holds 0
 * until set.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 307, path = "http://mcn.example/api/cpbooklist/getIncomeProfile")
public class IncomeProfileParams {

    @ParamsField(pName = "cpid")
    public int cpid;

}
