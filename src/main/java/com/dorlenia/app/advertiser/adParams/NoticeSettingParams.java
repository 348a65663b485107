/*
 * Holds a message kind and an owner id for a POST to the cpmessage getMapList path.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 消息列表
 * 
 */
@URLMsg(id = 260, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpmessage/getMapList")
public class NoticeSettingParams {
	/**
	 * Read with salorcpid: the same number names a different message kind for a seller than for a
	 * cp.
	 */
	@ParamsField(pName = "cporsalecp")
	public int cporsalecp;// 消息类型: 卖家:1系统消息，2收未付款，3收已付款，4卖未接单，5卖未阅单，6卖待上画，7卖到期，
							// cp:1系统消息，2买未付款，3买已付款，4买投稿未上架，5买投稿已上架 6买到期
	@ParamsField(pName = "salorcpid")
	public int salorcpid;// 卖家或者cp 的id
}
