/*
 * Parameters for the plusGroup myGroup request, whose id is the resource constant
 * R.id.plus_group_my_group rather than a numeric literal. page, android and token are private and
 * set through their setters. Unlike the ipmodule classes, android has no default and stays null
 * unless setAndroid is called. version and channel are filled from AppInfo at construction and
 * have no accessors.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = R.id.plus_group_my_group, path = "http://app.host.example/plusGroup/myGroup",httpMethod = HttpRequest.HttpMethod.POST)
public class GroupInMyGroupParams {
    @ParamsField(pName = "page")
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    @ParamsField(pName = "android")
    private String android;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @ParamsField(pName = "token")
    private String token;
    @ParamsField(pName = "appVersion")
    private String version=AppInfo.getInstance().getAppVersion();
    @ParamsField(pName = "channel")
    public String channel=AppInfo.getInstance().getChanel();



}
