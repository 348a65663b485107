/*
 * Request holder for a POST to cpinvoiceinfo/getInfoAll under id 311, with three String parameters
 * named by their pName values; each stays null until set.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 311, path = "http://mcn.example/api/cpinvoiceinfo/getInfoAll")
public class ClearingInfoParams {

    @ParamsField(pName = "iscomorper")
    public String iscomorper;

    @ParamsField(pName = "salecpid")
    public String salecpid;

    @ParamsField(pName = "iscporsalecp")
    public String iscporsalecp;
}
