/*
 * Request holder for a POST to cpwithdraw/getMapList under id 244, with three String parameters
 * (id, financialid and salorcpid), each null until set.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 244, path = "http://mcn.example/api/cpwithdraw/getMapList")
public class PresentRecordParams {
    @ParamsField(pName = "id")
    public String id;

    @ParamsField(pName = "financialid")
    public String financialid;

    @ParamsField(pName = "salorcpid")
    public String salorcpid;

}
