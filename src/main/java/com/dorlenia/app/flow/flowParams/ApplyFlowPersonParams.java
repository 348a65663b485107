/*
 * Request holder for the same createCp POST as ApplyFlowCompanyParams, but under id 301. Its ten
 * fields all appear in the company form too, which adds company-only ones such as compName and
 * tel. Callbacks tell the two requests apart by the id.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 301, path = "http://mcn.example/api/cpcp/createCp")
public class ApplyFlowPersonParams {
    @ParamsField(pName = "cpType")
    public String cptype;
    @ParamsField(pName = "contact")
    public String contact;
    @ParamsField(pName = "mp")
    public String mp;
    @ParamsField(pName = "progType")
    public String progtype;
    @ParamsField(pName = "cpQufen")
    public String cpQufen;
    @ParamsField(pName = "wechatNo")
    public String wechatno;
    @ParamsField(pName = "progIntro")
    public String progintro;
    @ParamsField(pName = "cpIntro")
    public String cpintro;
    @ParamsField(pName = "cpChannel")
    public String cpchannel;
    @ParamsField(pName = "dorleniaAccount")
    public String dorleniaAccount;
}
