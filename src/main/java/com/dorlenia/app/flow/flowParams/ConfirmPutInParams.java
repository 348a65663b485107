/*
 * Request holder for a POST to cpbooklist/putProgram under id 310, with every field a String
 * tagged by its pName. The fields form groups of ids for the twitter, guanguang, wechat and video
 * paycart sides, plus advert titles and links. Any field left unset stays null.
 */
package com.dorlenia.app.flow.flowParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(httpMethod = HttpRequest.HttpMethod.POST, id = 310, path = "http://mcn.example/api/cpbooklist/putProgram")
public class ConfirmPutInParams {
    @ParamsField(pName = "progLeiXing")
    public String progLeiXing;
    @ParamsField(pName = "twitterId")
    public String twitterId;
    @ParamsField(pName = "twitterpayId")
    public String twitterpayId;

    @ParamsField(pName = "guanguangId")
    public String guanguangId;
    @ParamsField(pName = "guanguangtpaycartId")
    public String guanguangtpaycartId;

    @ParamsField(pName = "wechatprogId")
    public String wechatprogId;
    @ParamsField(pName = "wechatpaycartId")
    public String wechatpaycartId;

    @ParamsField(pName = "wechatType")
    public String wechatType;

    @ParamsField(pName = "videopaycartId")
    public String videopaycartId;
    /**
     * The five advert fields below take free text, and nothing in this class checks a link's
     * format.
     */
    @ParamsField(pName = "advertGuanguangTitle")
    public String advertGuanguangTitle;//硬广广名
    @ParamsField(pName = "advertTwitterTitle")
    public String advertTwitterTitle;//微博标题
    @ParamsField(pName = "advertTwitterUrl")
    public String advertTwitterUrl;//微博链接
    @ParamsField(pName = "advertWechatTitle")
    public String advertWechatTitle;//公众号标题
    @ParamsField(pName = "advertWechatUrl")
    public String advertWechatUrl;//公众号链接
}
