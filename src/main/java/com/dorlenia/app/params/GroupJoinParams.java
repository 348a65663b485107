/*
 * Parameters for the plusGroup join request, keyed by the resource id R.id.plus_group_join.
 * group_id, android and token are private and can be assigned only through their setters, so a new
 * instance holds null for each until setGroup_id, setAndroid and setToken are called. version and
 * channel come from AppInfo at construction and have no accessors.
 */
package com.dorlenia.app.params;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = R.id.plus_group_join, path = "http://app.host.example/plusGroup/join",httpMethod = HttpRequest.HttpMethod.POST)
public class GroupJoinParams {

    @ParamsField(pName = "group_id")
    private String group_id;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @ParamsField(pName = "android")
    private String android;
    @ParamsField(pName = "token")
    private String token;
    @ParamsField(pName = "appVersion")
    private String version=AppInfo.getInstance().getAppVersion();
    @ParamsField(pName = "channel")
    public String channel=AppInfo.getInstance().getChanel();



}
