/*
 * Request holder for the getBookById POST under id 303. Its single id is an int and holds 0 until
 * set.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 303, path = "http://mcn.example/api/cpbooklist/getBookById")
public class OrderCenterDetailParams {

    @ParamsField(pName = "id")
    public int id;

}
