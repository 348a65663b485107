/*
 * Request fields for a video program's past episodes, with id 212 and POST and its path from
 * ConstantsUrl, paged by an int start index and count.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;
import com.dorlenia.app.utils.ConstantsUrl;

/**
 * @title:BeforeVideoPlayBackParams.java
 * @description: 视频节目的往期节目回顾
 */
@URLMsg(id = 212, httpMethod = HttpRequest.HttpMethod.POST, path = ConstantsUrl.beforeVideoPlayBack)
public class BeforeVideoPlayBackParams {
	@ParamsField(pName = "videoid")
	public int videoid;// 节目id
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
}
