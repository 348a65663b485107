/*
 * Carries the values for a POST to the cpbooklist getMapList path; each public field is tagged
 * with the parameter key it pairs with.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 我的订单
 */
@URLMsg(id = 230, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpbooklist/getMapList")
public class MyOrderParams {
    /**
     * Paging offset, used with maxResult; for example 20 and 10 describe the third page of ten.
     */
    @ParamsField(pName = "firstResult")
    public int firstResult;
    @ParamsField(pName = "maxResult")
    public int maxResult;
    @ParamsField(pName = "salecpId")
    public int salecpId;
    /**
     * As ints, both filters hold 0 until set.
     */
    @ParamsField(pName = "bookstatus")
    public int bookstatus;// 节目订单状态:1未接单,2正在进行,3已经完成
    @ParamsField(pName = "timesort")
    public int timesort;// 时间属性:1最新上传,2即将到期
}
