/*
 * Bundles the filters for a POST that fetches one program's sales record history. Every field is a
 * String, so any field left unset stays null rather than 0.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * The dates live in startTime and endTime, whose Java names differ from their start_time and
 * end_time keys.
 */
@URLMsg(id = 296, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpbooklist/getSalesRecordHistoryList")
public class ProgramGuanGuangSellHistoryParams {
	/** 卖家Id */
	@ParamsField(pName = "cpId")
	public String cpId;
	/** 节目类型 视频：video 微信：weichat 微博：weibo 广广 ：guangguang */
	@ParamsField(pName = "progLeiXing")
	public String progLeiXing;
	/** 节目id */
	@ParamsField(pName = "progId")
	public String progId;
	/** 节目发单开始时间 */
	@ParamsField(pName = "start_time")
	public String startTime;
	/** 节目发单结束时间 */
	@ParamsField(pName = "end_time")
	public String endTime;

}
