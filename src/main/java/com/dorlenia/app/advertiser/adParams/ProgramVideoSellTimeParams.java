/*
 * Declares a POST to the video getSaleDate path and has no parameter fields.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 213, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpvideo/getSaleDate")
public class ProgramVideoSellTimeParams {
}
