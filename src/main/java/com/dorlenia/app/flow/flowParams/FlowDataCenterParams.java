/*
 * Request holder for the getMapList POST under id 304. DataCenterFragment fills id from
 * BaseUserInfo.cpid and matches the reply on 304.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 304, path = "http://mcn.example/api/cpcpdatacenter/getMapList")
public class FlowDataCenterParams {

    @ParamsField(pName = "id")
    public String id;

}
