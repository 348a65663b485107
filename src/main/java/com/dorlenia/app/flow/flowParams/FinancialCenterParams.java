/*
 * Request holder for the getBalanceList POST under id 306. Both parameters are ints, so an unset
 * field holds 0 rather than null.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 306, path = "http://mcn.example/api/cpbooklist/getBalanceList")
public class FinancialCenterParams {

    @ParamsField(pName = "cpid")
    public int cpid;

    @ParamsField(pName = "balanceStatus")
    public int balanceStatus;//结算状态

}
