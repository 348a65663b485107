/*
 * Request parameters for creating an application. The @URLMsg annotation gives request id 294 and
 * POST, and each public String field's @ParamsField supplies its parameter name. In this class
 * every pName is spelled the same as its field. Every field starts null until the caller sets it.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 294, path = "http://mcn.appbackend.example/api/cpsalecp/create", httpMethod = HttpRequest.HttpMethod.POST)
public class ApplyADParams {
    @ParamsField(pName = "compname")
    public String compname;

    //地区代码
    @ParamsField(pName = "areacode")
    public String areacode;

    //企业营业执照
    @ParamsField(pName = "licenceUrl")
    public String licenceUrl;

    //联系人
    @ParamsField(pName = "contact")
    public String contact;

    //手机号
    @ParamsField(pName = "mp")
    public String mp;

    //固定电话
    @ParamsField(pName = "tel")
    public String tel;

    //微信号
    @ParamsField(pName = "wechatno")
    public String wechatno;

    //身份代码
    @ParamsField(pName = "idencode")
    public String idencode;

    /**
     * A String, not a boolean, so the caller sets whatever text value the server expects.
     */
    @ParamsField(pName = "isreview")
    public String isreview;

    @ParamsField(pName = "pribusiness")
    public String pribusiness;

    //专业领域
    @ParamsField(pName = "profession")
    public String profession;

    /**
     * Like every field here, it stays null unless assigned.
     */
    @ParamsField(pName = "suffixno")
    public String suffixno;

    @ParamsField(pName = "dorleniaAccount")
    public String dorleniaAccount;
}
