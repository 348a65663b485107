package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * @title:SearchVideoParams.java
 * @description: 视频搜索
 */
@URLMsg(id = 293, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpvideo/getMapList")
public class SearchVideoParams {
	/**
	 * paysort: 计费方式: 默认:0，cpm:1，cpc:2 cpd:3 cpa:4
	 */
	@ParamsField(pName = "paysort")
	public int paysort;// 默认0是不参与，cpm=1,cpc=2,cpd=3,cpa=4
	@ParamsField(pName = "progname")
	public String progname;// 搜索关键字
	@ParamsField(pName = "prognamesort")
	public int prognamesort;// 名字排序：0_不排序 ,1_升序,2_降序
	@ParamsField(pName = "firstResult")
	public int firstResult;// 第几个开始
	@ParamsField(pName = "maxResult")
	public int maxResult;// 共几个
	@ParamsField(pName = "booknum")
	public int booknum;// 订单量: 0 默认（时间），1 5单以上,2 20单以上,3 100单以上

}
