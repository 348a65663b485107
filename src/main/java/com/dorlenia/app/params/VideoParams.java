/*
 * Holds the request fields for the POST call with request id 111's sibling id 109 from URLMsg.
 * Each field carries its ParamsField parameter name; version and channel come from AppInfo at
 * construction, and the caller sets the video id.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 视频详细参数
 */
@URLMsg(id = 109, httpMethod = HttpRequest.HttpMethod.POST, path = "http://app.videohub.example/video/show")
public class VideoParams {

    @ParamsField(pName = "appVersion")
    private String version = AppInfo.getInstance().getAppVersion();

    @ParamsField(pName = "channel")
    public String channel = AppInfo.getInstance().getChanel();

    /**
     * A fixed value, identical on every instance and never read from AppInfo.
     */
    @ParamsField(pName = "android")
    private String android = "android";

    /**
     * 视频编号
     */
    @ParamsField(pName = "id")
    public String id;
}
