/*
 * Request holder for the cpbooklist/modify POST under id 302, with bookId, bookStatus and
 * refusalReason. PutProgramParams posts to the same path under id 312 without refusalReason.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 302, path = "http://mcn.example/api/cpbooklist/modify")
public class OrderButtonParams {
    @ParamsField(pName = "bookId")
    public String bookId;
    @ParamsField(pName = "refusalReason")
    public String refusalReason;
    @ParamsField(pName = "bookStatus")
    public String bookStatus;

}
