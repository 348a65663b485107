/*
 * Holds the request fields for the call that URLMsg on the class describes: request id 111, sent
 * by POST. Each field carries the parameter name given by its ParamsField, and the video id and
 * page are set by the caller.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * 视频评论参数
 */
@URLMsg(id = 111, httpMethod = HttpRequest.HttpMethod.POST, path = "http://app.videohub.example/video/comment")
public class VideoCommentParams {

    /**
     * Read from the AppInfo singleton once, when the instance is built, so a later change in
     * AppInfo does not reach an existing params object.
     */
    @ParamsField(pName = "appVersion")
    private String version = AppInfo.getInstance().getAppVersion();

    @ParamsField(pName = "channel")
    public String channel = AppInfo.getInstance().getChanel();

    @ParamsField(pName = "android")
    private String android = "android";

    /**
     * 视频编号
     */
    @ParamsField(pName = "id")
    public String id;

    /**
     * 分页
     */
    @ParamsField(pName = "page")
    public String page;
}
