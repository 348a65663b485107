/*
 * Request parameters for the same identity-update path as FactoryLoginParams, but under id 404.
 * They send apply_reason and no licence or company fields, with every value as a String.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 404, path = "http://mcn.appbackend.example/api/cpVocIdentity/updateVocIdentity", httpMethod = HttpRequest.HttpMethod.POST)
public class JustApplyParams {
    @ParamsField(pName = "contact_name")
    public String contact_name;

    @ParamsField(pName = "user_id")
    public String user_id;

    @ParamsField(pName = "contact_phone")
    public String contact_phone;

    @ParamsField(pName = "user_identity_status")
    public String user_identity_status;

    @ParamsField(pName = "user_identity_type")
    public String user_identity_type;

    @ParamsField(pName = "apply_reason")
    public String apply_reason;

}
