package com.dorlenia.app.advertiser.adParams;

import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.nets.ParamsField;
import com.dorlenia.app.nets.URLMsg;

/**
 * @title:ProgramListSortParams.java
 * @description: 广告商 我的节目 视频 微信 微博 广广 条件排序查询
 */

@URLMsg(id = 219, httpMethod = HttpRequest.HttpMethod.POST, path = "http://service.example/api/cpvideo/getAllProgList")
public class ProgramListSortParams {
	@ParamsField(pName = "firstResult")
	public int firstResult;// 开始查询位置
	@ParamsField(pName = "maxResult")
	public int maxResult;// 每页多少条记录

	/**
	 * 节目类型 节目类型: 默认:0，随机:999空间属性 视频:1，微信:2，微博:3，广广:4计费方式: 默认:0，cpm:1，cpc:2 cpd:3
	 * cpa:4
	 */
	@ParamsField(pName = "progtype")
	public int progtype;// 节目类型: 节目类型: 默认:0，随机:999空间属性 是
	@ParamsField(pName = "state")
	public int state;// 节目类型: 默认:0，销量:1，节目更新:2
	@ParamsField(pName = "paysort")
	public int paysort;// 自身特长: 默认:0，广告形象:cpm:1广告形象,2视频播放5w以上,3视频播放10w以上,4视频播放100w
						// 1,5视频播放100w以上，6电影，
	@ParamsField(pName = "cptype")
	public int cptype;// 自身类型: 默认:0，视频:1，微信:2，微博:3，广广:4
	@ParamsField(pName = "people")
	public int people;// 人群: 默认:0，种子用户:1，粉丝:2，路人:3
	@ParamsField(pName = "buypower")
	public int buypower;// 购买力: 默认:0，低线级城市:1，高线级城市:2
	@ParamsField(pName = "sex")
	public int sex;// 性别: 默认:0，女:1，男:2
	@ParamsField(pName = "agelevel")
	public int agelevel;// 年龄:默认:0，0_12岁:1,13_24岁:2,25_36岁:3,37_48岁:4,49_60岁:5,61岁以上:6
	@ParamsField(pName = "incomelevel")
	public int incomelevel;// 月收入:默认:0，1_1000元:1,1001_2000元:2,2001_5000元:3,5001_8000元:4,8001_15000元:5,15001元以上:6
	@ParamsField(pName = "citylevel")
	public int citylevel;// 城市等级:默认:0，北京:1，上海:2，广州:3，深圳:4，成都:5，杭州:6等
	@ParamsField(pName = "profession")
	public int profession;// 职业:默认:0，IT软硬件:1，教育培训:2，影视传媒:3，广告营销/公关:4，美容保健:5，食品/饮料:6，汽车/摩托车及用品:7，能源/设备:8，房地产/建筑:9，交通/运输:10，电子/通信:11，贸易/零售:12.贸易/零售:12，批发:13，金融:14，计算机软硬件:15，计算机网络:16，计算机维修销售:17，会计／审计:18，贸易／进出口:19，其它:20
	@ParamsField(pName = "terminal")
	public int terminal;// 终端:默认:0，ios:1，android:2，wp:3
	@ParamsField(pName = "interest")
	public int interest;// 兴趣:默认:0，女装:1，美容:2，瘦身:3，母婴:4，金融投资:5，休闲娱乐:6，体育运动:7，影视音乐:8，书籍阅读:9，
	// 汽车飞机:10，
	// 数码:11，健康生活:12，明星:13，时尚品:14，动漫二次元:15，游戏:16，社交:17，其他:18
	@ParamsField(pName = "booknum")
	public int booknum;// 订单量: 默认:0，5单以上:1，20单以上:2，100单以上:3
	@ParamsField(pName = "progleixing")
	public int progleixing;// 节目级别
}
