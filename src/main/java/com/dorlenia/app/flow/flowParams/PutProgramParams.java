/*
 * Request holder for the same cpbooklist/modify POST as OrderButtonParams, but under id 312 and
 * with only bookId and bookStatus.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 312, path = "http://mcn.example/api/cpbooklist/modify")
public class PutProgramParams {
    @ParamsField(pName = "bookId")
    public String bookId;
    @ParamsField(pName = "bookStatus")
    public String bookStatus;

}
