/*
 * Request parameters for updating an article's review state and content, tagged with id 251 and
 * POST. Every pName equals its field name. Many fields mirror JustGraphicData, where the numeric
 * ones are ints, so they must be converted to Strings here.
 */
package com.dorlenia.app.dorlenia.dorleniaParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 251, path = "http://mcn.appbackend.example/api/cpVoc/updateVocArticle", httpMethod = HttpRequest.HttpMethod.POST)
public class AuditParams {
    @ParamsField(pName = "article_status")
    public String article_status;

    @ParamsField(pName = "update_user")
    public String update_user;

    @ParamsField(pName = "article_id")
    public String article_id;

    /**
     * Carries the same text JustGraphicData exposes through getReject_reason.
     */
    @ParamsField(pName = "reject_reason")
    public String reject_reason;

    @ParamsField(pName = "article_category")
    public String article_category;

    @ParamsField(pName = "article_multiSelect")
    public String article_multiSelect;

    /**
     * Has no counterpart in JustGraphicData, so its value comes from somewhere other than the
     * article record.
     */
    @ParamsField(pName = "article_sort")
    public String article_sort;

    @ParamsField(pName = "article_type")
    public String article_type;


    @ParamsField(pName = "article_title")
    public String article_title;

    @ParamsField(pName = "article_text")
    public String article_text;

    @ParamsField(pName = "article_brand")
    public String article_brand;
}
