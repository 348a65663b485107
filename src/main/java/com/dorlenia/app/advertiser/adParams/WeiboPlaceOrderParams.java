/*
 * Collects one cart entry's seller, program, promotion text and price figures for a POST to the
 * cpshoppingcart create path. Int fields default to 0 and String fields default to null when
 * unset.
 */
package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

@URLMsg(id = 227, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpshoppingcart/create")
public class WeiboPlaceOrderParams {
	@ParamsField(pName = "salecpid")
	public int salecpid;
	@ParamsField(pName = "cpid")
	public int cpid;//节目的Id
	@ParamsField(pName = "progname")
	public String progname;// 节目名称
	@ParamsField(pName = "imageurl")
	public String imageurl;// 头像
	@ParamsField(pName = "contact")
	public String contact;// 链接
	@ParamsField(pName = "progid")
	public int progid;// 渠道
	/**
	 * This is a String here, while ShoppingCartDeleteParams sends the same key as an int.
	 */
	@ParamsField(pName = "progleixing")
	public String progleixing;// 渠道
	@ParamsField(pName = "promorequire")
	public String promorequire;// 推广要求
	@ParamsField(pName = "progintro")
	public String progintro;// 硬广介绍
	@ParamsField(pName = "wechattype")
	public int wechattype;// 推荐节目:1_硬广,2_好友
	@ParamsField(pName = "bookstatus")
	public int bookstatus;// 是否立即预约:1_是,0_否
	@ParamsField(pName = "unitprice")
	public int unitprice;// 单价
	@ParamsField(pName = "num")
	public int num;// 单量
	/**
	 * Nothing here derives this from unitprice and num, so with unitprice 50 and num 3 the caller
	 * must set 150 itself.
	 */
	@ParamsField(pName = "summoney")
	public int summoney;// 总价
}
