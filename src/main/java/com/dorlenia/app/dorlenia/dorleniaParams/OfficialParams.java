/*
 * Request descriptor with id 400, using GET and declaring no parameter fields.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 400, path = "http://app.appbackend.example/NewVideo/Media", httpMethod = HttpRequest.HttpMethod.GET)
public class OfficialParams {
}
