/*
 * Holds the single int id sent to the getMapById endpoint under request id 222; an id that is
 * never set stays 0.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 广告主详情
 */
@URLMsg(id = 222, path = "http://mcn.host.example/api/cpsalecp/getMapById",httpMethod = HttpRequest.HttpMethod.POST)
public class AdvertiserInfoParams {
    @ParamsField(pName = "id")
    public int id;
}
