package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * @title:HotProgramParams.java
 * @description: 广告商首页 热门节目推荐
 */
@URLMsg(id = 202, httpMethod = HttpRequest.HttpMethod.POST, path = ConstantsUrl.hotProgram)
public class HotProgramParams {
}
