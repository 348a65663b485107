/*
 * Request holder for the getProgramKpiDetails POST under id 305, taking a String bookId and
 * paycartId, both null until set.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 305, path = "http://mcn.example/api/cpbooklist/getProgramKpiDetails")
public class ViewStatisticsParams {
    @ParamsField(pName = "bookId")
    public String bookId;

    @ParamsField(pName = "paycartId")
    public String paycartId;

}
