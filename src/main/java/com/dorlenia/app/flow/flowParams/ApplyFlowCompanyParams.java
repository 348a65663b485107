/*
 * Request holder for a POST to the createCp path under id 300, with each public String field
 * tagged with the parameter name in its pName. ApplyFlowPersonParams posts to the same path under
 * id 301 with a subset of these fields, so the id is what tells the two replies apart.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 300, path = "http://mcn.example/api/cpcp/createCp")
public class ApplyFlowCompanyParams {
    @ParamsField(pName = "cpType")
    public String cptype;
    /**
     * compName, areaCode, ED, tel and suffixNo appear only here, not in the person form.
     */
    @ParamsField(pName = "compName")
    public String compname;
    @ParamsField(pName = "areaCode")
    public String areacode;
    @ParamsField(pName = "ED")
    public String ED;
    @ParamsField(pName = "mp")
    public String mp;
    @ParamsField(pName = "tel")
    public String tel;
    @ParamsField(pName = "contact")
    public String contact;
    @ParamsField(pName = "progType")
    public String progtype;
    @ParamsField(pName = "cpQufen")
    public String cpQufen;
    @ParamsField(pName = "suffixNo")
    public String suffixno;
    @ParamsField(pName = "wechatNo")
    public String wechatno;
    @ParamsField(pName = "progIntro")
    public String progIntro;
    @ParamsField(pName = "cpIntro")
    public String cpintro;
    @ParamsField(pName = "cpChannel")
    public String cpchannel;
    @ParamsField(pName = "dorleniaAccount")
    public String dorleniaAccount;
}
