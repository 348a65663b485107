package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * @title:HotCPParams.java
 * @description: 广告商首页 热门CP推荐
 */
@URLMsg(id = 203, httpMethod = HttpRequest.HttpMethod.POST, path = ConstantsUrl.hotCP)
public class HotCPParams {
}
