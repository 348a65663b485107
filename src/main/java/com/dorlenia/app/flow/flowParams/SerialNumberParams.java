/*
 * Request holder for the getTradeNo POST under id 308. Here bookId is an int, unlike the String
 * bookId in other holders.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 308, path = "http://mcn.example/api/cpbooklist/getTradeNo")
public class SerialNumberParams {

    @ParamsField(pName = "bookId")
    public int bookId;

}
