/*
 * Request parameters for checking an account's identification code, tagged with id 405 and POST.
 * Each field's pName equals its name.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 405, path = "http://mcn.appbackend.example/api/cpmessage/checkCode", httpMethod = HttpRequest.HttpMethod.POST)
public class CheckCodeParams {
    @ParamsField(pName = "account")
    public String account;

    @ParamsField(pName = "identifyCode")
    public String identifyCode;
}
