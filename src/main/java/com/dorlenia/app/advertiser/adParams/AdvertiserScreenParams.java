package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.URLMsg;

/**
 * @title:AdvertiserScreenParams.java
 * @description: 节目筛选条件 (行业类别、CP类型、性别等), 无参数
 */
@URLMsg(id = 201, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpconst/getAllList")
public class AdvertiserScreenParams {
}
