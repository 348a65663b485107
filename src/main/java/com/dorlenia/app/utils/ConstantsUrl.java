/*
 * Holds the app's server endpoints as absolute HTTP address strings in public static final fields,
 * which callers read directly; there are no methods and nothing changes at run time. The addresses
 * sit on three hosts: an app host with path groups such as call/, user/, plus/, plusGroup/,
 * video/, NewVideo/ and recommend/, an mcn host whose paths all start with api/, and a plus host
 * used for the two prefixes PRE_URL and USERRECORD_URL. These two prefixes end in a slash so that
 * an id or file name can be appended. Every full address is written out in full rather than built
 * from ServiceUrl or ServiceUrl_Two, so moving a host means editing each literal that contains it
 * as well as the base fields. Because each field is a compile-time constant string, Java inlines
 * its value into the classes that use it, so those classes must be recompiled after any edit here.
 */
package com.dorlenia.app.utils;

/**
 * Several names hold the same address: CPList and searchCPVolume; submitExamine, receiveTask and
 * auditSave; contractApply, myOrderData, financeManagementHistory and invoiceApply; postByID and
 * orderDetail; putPorgram and postOrderButton; videoProgramPrice and videoPrice; programList and
 * CPProgramList; recommendList and appBanner; updatePersonalInfo and userTokenUpUser; addThread
 * and plusAddThread; addThreadReply and plusAddReply. Editing one name in such a group leaves the
 * others on the old address, so change them together when they must stay equal. The fields
 * uploadImage and upLoadImage differ only in letter case and point at different hosts. appIndex
 * already carries a query string, so extra parameters for it must be joined with '&'.
 */
public class ConstantsUrl {
	// ---------------------------------接口---------------------------------------------------//
	/**
	 * 时光提交表格图片
	 */
	public static final String uploadImage = "http://mcn.dorlenia.com/api/cpUpload/uploadImage";
	/**
	 * 图片地址前缀
	 */
	public static final String PRE_URL = "http://plus.dorlenia.com/mobile/post/";
	/**
	 * 热门节目
	 */
	public static final String hotProgram = "http://mcn.dorlenia.com/api/cpHotprogram/getMapList";
	/**
	 * 热门CP公司
	 */
	public static final String hotCP = "http://mcn.dorlenia.com/api/cpHotcp/getMapList";
	/**
	 * 获取发表评论列表接口
	 */
	public static final String commentList = "http://mcn.dorlenia.com/api/cpVoc/getVocDiscussList";
	/**
	 * 提交发表评论接口
	 */
	public static final String commentCreate = "http://mcn.dorlenia.com/api/cpVoc/createVocDiscuss";
	/**
	 * 获取专辑详情接口
	 */
	public static final String getVocArticleDetails = "http://mcn.dorlenia.com/api/cpVoc/getVocArticleDetails";
	/**
	 * 获取扩散详情内容接口
	 */
	public static final String getUserDiscussion = "http://mcn.dorlenia.com/api/cpVoc/getVocArticleList";
	/**
	 * 创建专辑
	 */
	public static final String createVocArticle = "http://mcn.dorlenia.com/api/cpVoc/createVocArticle";
	/**
	 * 设置首页轮播图接口
	 */
	public static final String homeSliderImg = "http://app.dorlenia.com/NewVideo/Slider";
	/**
	 * 设置轮播详情接口
	 */
	public static final String recommendList = "http://app.dorlenia.com/recommend/list";
	/**
	 * 提交手机号码得到手机验证码
	 */
	public static final String callmobile = "http://app.dorlenia.com/call/mobileSend";
	/**
	 * 社交账号登录
	 */
	public static final String callSocial = "http://app.dorlenia.com/call/social";
	/**
	 * 认证
	 */
	public static final String callApproval = "http://app.dorlenia.com/call/approval";
	/**
	 * 更新用户信息接口
	 */
	public static final String updatePersonalInfo = "http://app.dorlenia.com/call/TokenUpUser";
	/**
	 * Address of UpDeviceToken in the app host's call/ group, next to TokenUpUser above and the
	 * login and token lookups below. Like every field here it is used exactly as written, with no
	 * base URL joined at run time, so the whole string including host and path case must be kept
	 * intact when editing.
	 */
	public static final String updateDevice = "http://app.dorlenia.com/call/UpDeviceToken";
	/**
	 * Address of call/login on the app host. It is separate from callSocial (call/social) and from
	 * callmobile (call/mobileSend), so each of these three can be moved on its own without
	 * touching the others.
	 */
	public static final String callLogin = "http://app.dorlenia.com/call/login";
	/**
	 * Holds the same string as getLoginInfo further down. Both names reach call/TokenGetUser, and
	 * because neither is derived from the other, a change to this address has to be made in both
	 * fields to keep them in step.
	 */
	public static final String callTokenGetUser = "http://app.dorlenia.com/call/TokenGetUser";
	/**
	 * 刷新Token
	 */
	public static final String reToken = "http://app.dorlenia.com/call/reToken";
	/**
	 * 是否查看过CP点评与专辑接口
	 */
	public static final String callCheckApproval = "http://app.dorlenia.com/call/checkApproval";
	/**
	 * Address of call/regist on the app host. The field name is all lower case after "call",
	 * unlike most names here, and is referenced exactly as spelled.
	 */
	public static final String callregist = "http://app.dorlenia.com/call/regist";
	/**
	 * Address of feedTotal in the app host's user/ group, alongside userFeed, userFeedRead,
	 * messageUnread, userNotice and userMessage. userUnreadFeed sits under call/ instead, so the
	 * two groups can point at different paths.
	 */
	public static final String feedTotal = "http://app.dorlenia.com/user/feedTotal";
	/**
	 * Points at recommend/discovery, one of several recommend/ paths on the app host along with
	 * recommendList, appIndex, appIndexDaily and PhoneRecommend. RecommendBanner is spelled with a
	 * capital "Recommend" in its path and is kept as written.
	 */
	public static final String huiWan = "http://app.dorlenia.com/recommend/discovery";
	/**
	 * 意见反馈
	 */
	public static final String userFeedBack = "http://app.dorlenia.com/call/feedback";
	/**
	 * 网络节目列表
	 */
	public static final String programList = "http://mcn.dorlenia.com/api/cpvideo/getAllProgList";

	/**
	 * 节目筛选条件
	 */
	public static final String getProgramScreen = "http://mcn.dorlenia.com/api/cpconst/getAllList";
	/**
	 * CP列表
	 */
	public static final String CPList = "http://mcn.dorlenia.com/api/cpcp/getMapList";
	/**
	 * 查询CP量
	 */
	public static final String searchCPVolume = "http://mcn.dorlenia.com/api/cpcp/getMapList";
	/**
	 * 查询CP详细信息
	 */
	public static final String CPDetail = "http://mcn.dorlenia.com/api/cpcp/getMapById";

	/**
	 * 通知设置
	 */
	public static final String noticeSetting = "http://mcn.dorlenia.com/api/cpmessage/getMapList";

	/**
	 * 修改提交的手机号
	 **/
	public static final String changeMessagePhone = "http://mcn.dorlenia.com/api/cpmessage/modify";
	/**
	 * 验证码效验
	 */

	public static final String checkCode = "http://mcn.dorlenia.com/api/cpmessage/checkCode";
	/**
	 * 获取短信验证码
	 */
	public static final String getMessageCode = "http://mcn.dorlenia.com/api/cpmessage/getCode";

	/**
	 * 增加文章点赞数
	 */
	public static final String addLikeArticleNumber = "http://mcn.dorlenia.com/api/cpVoc/addLikAarticleNumber";
	/**
	 * 提交审核
	 */
	public static final String submitExamine = "http://mcn.dorlenia.com/api/cpVoc/updateVocArticle";
	/**
	 * 删除草稿
	 */
	public static final String delArticle = "http://mcn.dorlenia.com/api/cpVoc/delArticle";
	/**
	 * 点赞
	 */
	public static final String sendVote = "http://mcn.dorlenia.com/api/cpVoc/putVocVote";
	/**
	 * 接收任务
	 */
	public static final String receiveTask = "http://mcn.dorlenia.com/api/cpVoc/updateVocArticle";
	/**
	 * 审核保存
	 */
	public static final String auditSave = "http://mcn.dorlenia.com/api/cpVoc/updateVocArticle";
	/**
	 * 客户声量等级详情
	 */
	public static final String clientVoiceLevel = "http://mcn.dorlenia.com/api/cpVocIdentity/getVocIdentityDetailst";
	/**
	 * 修改客户声量等级
	 */
	public static final String updateVoiceInfo = "http://mcn.dorlenia.com/api/cpVocIdentity/updateVocIdentity";
	/**
	 * 修改发表专辑
	 */
	public static final String amendment = "http://mcn.dorlenia.com/api/cpvideo/updateExampleVideo";
	/**
	 * 发表专辑
	 */
	public static final String publishLael = "http://mcn.dorlenia.com/api/cpDictionary/createVocArticle";
	/**
	 * 更新用户信息
	 */
	public static final String userTokenUpUser = "http://app.dorlenia.com/call/TokenUpUser";
	/**
	 * IP标签
	 */
	public static final String ipTag = "http://app.dorlenia.com/Plus/tag";
	/**
	 * 获取时光表格用户信息
	 */
	public static final String getUserInfo = "http://mcn.dorlenia.com/api/cpaccount/getDorleniaIdentity";
	/**
	 * 获取时光表格CP信息
	 */
	public static final String meInfo = "http://mcn.dorlenia.com/api/cpcp/getCpDetails";
	/**
	 * 时光更新CP logo
	 */
	public static final String cpUploadImg = "http://mcn.dorlenia.com/api/cpcp/uploadLogo";
	/**
	 * 提交时光表格申请
	 */
	public static final String postApplyFlowCompany = "http://mcn.dorlenia.com/api/cpcp/createCp";
	/**
	 * 获取登录用户信息
	 */
	public static final String getLoginInfo = "http://app.dorlenia.com/call/TokenGetUser";
	/**
	 * 48推荐
	 */
	public static final String getFix = "http://app.dorlenia.com/plus/tagtogether";
	/**
	 * IP列表
	 */
	public static final String iplist = "http://app.dorlenia.com/plus/iplist";
	/**
	 * IP详情
	 */
	public static final String ipDetail = "http://app.dorlenia.com/plus/Ipdetail";
	/**
	 * 48时的ip列表
	 */
	public static final String groupHot = "http://app.dorlenia.com/plus/grouphot";
	/**
	 * 一直的ip列表
	 */
	public static final String getIp = "http://app.dorlenia.com/plus/ipmodule";
	/**
	 * 上传头像
	 */
	public static final String upLoadImage = "http://app.dorlenia.com/plus/upload";
	/**
	 * 发表话题
	 */
	public static final String addThread = "http://app.dorlenia.com/plus/addThread";
	/**
	 * 回复话题
	 */
	public static final String addThreadReply = "http://app.dorlenia.com/plus/addReply";
	/**
	 * 我的话题
	 */
	public static final String myThread = "http://app.dorlenia.com/user/thread";
	/**
	 * 我的收藏
	 */
	public static final String myCollect = "http://app.dorlenia.com/user/collect";
	/**
	 * 新消息通知
	 */
	public static final String messageUnread = "http://app.dorlenia.com/user/messageUnread";
	/**
	 * 查看通知消息
	 */
	public static final String userNotice = "http://app.dorlenia.com/user/notice";
	/**
	 * 消息
	 */
	public static final String userMessage = "http://app.dorlenia.com/user/message";
	/**
	 * 删除消息
	 */
	public static final String userFeed = "http://app.dorlenia.com/user/feed";
	/**
	 * 消息已读
	 */
	public static final String userFeedRead = "http://app.dorlenia.com/user/FeedRead";
	/**
	 * 未读消息
	 */
	public static final String userUnreadFeed = "http://app.dorlenia.com/call/UnreadFeed";
	/**
	 * 购物车的订单商品
	 */
	public static final String getShoppingCartList = "http://mcn.dorlenia.com/api/cpshoppingcart/getCartList";
	/**
	 * 提交购物车订单
	 */
	public static final String createOrder = "http://mcn.dorlenia.com/api/cpbooklist/create";
	/**
	 * 删除购物车商品
	 */
	public static final String shoppingCartDelete = "http://mcn.dorlenia.com/api/cpshoppingcart/deleteShopping";
	/**
	 * 添加购物车
	 */
	public static final String createShoppingCart = "http://mcn.dorlenia.com/api/cpshoppingcart/create";
	/**
	 * 获取到期时间
	 */
	public static final String videoPlaceTime = "http://mcn.dorlenia.com/api/cpshoppingcart/getStageWindow";
	/**
	 * 获取到期日期
	 */
	public static final String videoPlaceOrder = "http://mcn.dorlenia.com/api/cpshoppingcart/getDateWindow";
	/**
	 * 电视节目曝光时间段接口
	 */
	public static final String videoProgramTime = "http://mcn.dorlenia.com/api/cpvideo/getSaleDate";
	/**
	 * 网络节目定价单接口
	 */
	public static final String videoProgramPrice = "http://mcn.dorlenia.com/api/cpvideo/getVideoPay";
	/**
	 * 网络节目历史预下单接口
	 */
	public static final String videoProgramSellHistory = "http://mcn.dorlenia.com/api/cpvideo/getVideoHistory";
	/**
	 * 查看调查问卷
	 */
	public static final String videoProgramSurvey = "http://mcn.dorlenia.com/api/cpvideo/getMapById";
	/**
	 * 查询视频量
	 */
	public static final String searchVideo = "http://mcn.dorlenia.com/api/cpvideo/getMapList";
	/**
	 * 微博-历史售卖记录
	 */
	public static final String weiboProgramSellHistory = "http://mcn.dorlenia.com/api/cptwitter/getTwitterHistory";
	/**
	 * 微博-查看调查问卷
	 */
	public static final String weiboProgramSurvey = "http://mcn.dorlenia.com/api/cptwitter/getMapById";
	/**
	 * 微信-历史售卖记录
	 */
	public static final String weixinProgramSellHistory = "http://mcn.dorlenia.com/api/cpwechatprog/getWechatprogHistory";
	/**
	 * 微信-查看调查问卷
	 */

	public static final String weixinProgramSurvey = "http://mcn.dorlenia.com/api/cpwechatprog/getMapById";
	/**
	 * 微信-获取微信节目售卖日期
	 */
	public static final String weixinProgramSellTime = "http://mcn.dorlenia.com/api/cpwechatprog/getSaleDate";
	/**
	 * 查询微信
	 */

	public static final String searchWechatPrice = "http://mcn.dorlenia.com/api/cpwechatprog/getMapList";
	/**
	 * 时光价格档期
	 */
	public static final String serviceOrderDate = "http://mcn.dorlenia.com/api/cpwechatprog/getDateWindow";
	/**
	 * 查询微博
	 */
	public static final String searchWeibo = "http://mcn.dorlenia.com/api/cptwitter/getMapList";
	/**
	 * 微信-获取微信售卖日期
	 */
	public static final String wechatDateList = "http://mcn.dorlenia.com/api/cpwechatprog/getWXSaleDateList";
	/**
	 * 历史预下单
	 */
	public static final String contractHistory = "http://mcn.dorlenia.com/api/cpcontract/getMapList";
	/**
	 * 预下单申请操作单
	 */
	public static final String contractApply = "http://mcn.dorlenia.com/api/cpbooklist/getMapList";
	/**
	 * 时光蜜单的点击详情
	 */
	public static final String postByID = "http://mcn.dorlenia.com/api/cpbooklist/getBookById";
	/**
	 * 我的订单数据
	 */
	public static final String myOrderData = "http://mcn.dorlenia.com/api/cpbooklist/getMapList";
	/**
	 * 订单详情信息
	 */
	public static final String orderDetail = "http://mcn.dorlenia.com/api/cpbooklist/getBookById";
	/**
	 * 获取交易流水号
	 */
	public static final String serialNumber = "http://mcn.dorlenia.com/api/cpbooklist/getTradeNo";
	/**
	 * 检查是否符合提现的要求
	 */
	public static final String applyNowMoney = "http://mcn.dorlenia.com/api/cpfinancial/getWithdraw";
	/**
	 * 财务管理－历史申请
	 */
	public static final String financeManagementHistory = "http://mcn.dorlenia.com/api/cpbooklist/getMapList";
	/**
	 * 确认投放
	 */
	public static final String comfirmPutIn = "http://mcn.dorlenia.com/api/cpbooklist/putProgram";
	/**
	 * 预下单调查问卷-网络视频列表
	 */
	public static final String beforeVideoPlayBack = "http://mcn.dorlenia.com/api/cpbeforeprog/getMapList";
	/**
	 * 视频价格
	 */
	public static final String videoPrice = "http://mcn.dorlenia.com/api/cpvideo/getVideoPay";
	/**
	 * 投放节目
	 */
	public static final String putPorgram = "http://mcn.dorlenia.com/api/cpbooklist/modify";
	/**
	 * 提交发布蜜单点击按钮修改数据
	 */
	public static final String postOrderButton = "http://mcn.dorlenia.com/api/cpbooklist/modify";
	/**
	 * 财务管理主页信息
	 */
	public static final String financeManagementInfo = "http://mcn.dorlenia.com/api/cpfinancial/getBaseMapInfo";
	/**
	 * 修改财务管理申请为审核通过
	 */
	public static final String getSalerRefundpay = "http://mcn.dorlenia.com/api/cpfinancial/getSalerRefundpay";
	/**
	 * 提现记录
	 */
	public static final String presentRecord = "http://mcn.dorlenia.com/api/cpwithdraw/getMapList";
	/**
	 * 广告主申请的时光表格
	 */
	public static final String postApplyAD = "http://mcn.dorlenia.com/api/cpsalecp/create";
	/**
	 * 广告主更新CP logo
	 */
	public static final String advertiserUploadImg = "http://mcn.dorlenia.com/api/cpsalecp/uploadLogo";
	/**
	 * 广告主数据中心
	 */
	public static final String advertiserDataCenter = "http://mcn.dorlenia.com/api/cpsaledatacenter/getMapList";
	/**
	 * 广告主开票申请
	 */
	public static final String invoiceApply = "http://mcn.dorlenia.com/api/cpbooklist/getMapList";
	/**
	 * 展示广告主申请的时光表格
	 */
	public static final String advertiserInfo = "http://mcn.dorlenia.com/api/cpsalecp/getMapById";
	/**
	 * 开票历史
	 */
	public static final String invoiceHistory = "http://mcn.dorlenia.com/api/cpinvoice/getMapList";
	/**
	 * CP节目列表
	 */
	public static final String CPProgramList = "http://mcn.dorlenia.com/api/cpvideo/getAllProgList";
	/**
	 * 历史售卖CP节目
	 */
	public static final String CPSellHistory = "http://mcn.dorlenia.com/api/cpcp/getCpHistory";
	/**
	 * 流水数据中心
	 */
	public static final String FlowDataCenter = "http://mcn.dorlenia.com/api/cpcpdatacenter/getMapList";
	/**
	 * 财务管理主页
	 */
	public static final String financialCenter = "http://mcn.dorlenia.com/api/cpbooklist/getBalanceList";
	/**
	 * 时光签收必须信息
	 */
	public static final String clearingInfo = "http://mcn.dorlenia.com/api/cpinvoiceinfo/getInfoAll";
	/**
	 * 保存银行卡信息
	 */
	public static final String saveBankInfo = "http://mcn.dorlenia.com/api/cpfinancial/modify";
	/**
	 * 财务管理－开卡操作
	 */
	public static final String makeSureCode = "http://mcn.dorlenia.com/api/cpfinancial/getConfirmById";
	/**
	 * 更换银行卡验证码
	 */
	public static final String changeBankInfoCode = "http://mcn.dorlenia.com/api/cpfinancial/getCode";
	/**
	 * 检查现在的基础信息是否可以更换
	 */
	public static final String checkFinance = "http://mcn.dorlenia.com/api/cpfinancial/getMapById";
	/**
	 * 收入分析列表详情
	 */
	public static final String incomeProfile = "http://mcn.dorlenia.com/api/cpbooklist/getIncomeProfile";
	/**
	 * 数据中心曝光量
	 */
	public static final String viewStatistics = "http://mcn.dorlenia.com/api/cpbooklist/getProgramKpiDetails";
	/**
	 * 查询提现记录
	 */
	public static final String getWithdrawing = "http://mcn.dorlenia.com/api/cpwithdraw/getWithdrawing";
	/**
	 * 添加评论
	 */
	public static final String addReply = "http://app.dorlenia.com/video/addReply";
	/**
	 * 查看评论
	 */
	public static final String videoComment = "http://app.dorlenia.com/video/comment";
	/**
	 * 点播待播
	 */
	public static final String videoShow = "http://app.dorlenia.com/video/show";
	/**
	 * 精选获取视频
	 */
	public static final String getVideoShow = "http://app.dorlenia.com/video/category";
	/**
	 * 官广－查询公广量
	 */
	public static final String searchGuanguang = "http://mcn.dorlenia.com/api/cpGuanGuang/getCpGuanGuangList";
	/**
	 * 精选banner
	 */
	public static final String appBanner = "http://app.dorlenia.com/recommend/list";
	/**
	 * 获取视频列表
	 */
	public static final String videoList = "http://app.dorlenia.com/video/list";
	/**
	 * 官广－查询调查问卷
	 */
	public static final String guanGuangProgramSurvey = "http://mcn.dorlenia.com/api/cpGuanGuang/getCpGuanGuangDetail";
	/**
	 * 历史预下单公广曝光
	 */
	public static final String guanGuangProgramSellHistory = "http://mcn.dorlenia.com/api/cpbooklist/getSalesRecordHistoryList";

	/**
	 * 精选列表
	 */
	public static final String appIndex = "http://app.dorlenia.com/recommend/index?android=android";
	/**
	 * 精选日签列表
	 */
	public static final String appIndexDaily = "http://app.dorlenia.com/recommend/daily";
	/**
	 * 获取Plus页面
	 */
	public static final String plus = "http://app.dorlenia.com/plus";
	/**
	 * plusSearch
	 */
	public static final String plusSearch = "http://app.dorlenia.com/plus/search";
	/**
	 * plusAddThread
	 */
	public static final String plusAddThread = "http://app.dorlenia.com/plus/addThread";
	/**
	 * plusAddCollect
	 */
	public static final String plusAddCollect = "http://app.dorlenia.com/plus/AddCollect";
	/**
	 * plusCheckCollect
	 */
	public static final String plusCheckCollect = "http://app.dorlenia.com/plus/checkCollect";
	/**
	 * plusAddReply
	 */
	public static final String plusAddReply = "http://app.dorlenia.com/plus/addReply";
	/**
	 * plusList
	 */
	public static final String plusList = "http://app.dorlenia.com/plus/list";
	/**
	 * 获取版本信息
	 */
	public static final String getVersion = "http://app.dorlenia.com/call/GetVersion";
	/**
	 * 查询主流视频
	 */
	public static final String official = "http://app.dorlenia.com/NewVideo/Media";
	/**
	 * 查询精选视频
	 */
	public static final String xShow = "http://app.dorlenia.com/NewVideo/Xshow";
	/**
	 * 查询推荐视频
	 */
	public static final String xRecommend = "http://app.dorlenia.com/NewVideo/Xrecommend";
	/**
	 * 查询圈子列表
	 */
	public static final String plusGroupList = "http://app.dorlenia.com/plusGroup/list";
	/**
	 * 查询主流视频详情
	 */
	public static final String officialDetail = "http://app.dorlenia.com/NewVideo/MediaList";
	/**
	 * 推荐圈子列表
	 */
	public static final String plusGroupRecommand = "http://app.dorlenia.com/plusGroup/recommand";
	/**
	 * 查询精特列表信息
	 */
	public static final String searchVideoShow = "http://app.dorlenia.com/NewVideo/Category";
	/**
	 * 加入圈子
	 */
	public static final String plusGroupJoin = "http://app.dorlenia.com/plusGroup/join";
	/**
	 * 查询筛选列表
	 */
	public static final String sift = "http://app.dorlenia.com/NewVideo/Sift";
	/**
	 * 查询我加入的圈子
	 */
	public static final String plusGroupMyGroup = "http://app.dorlenia.com/plusGroup/myGroup";
	/**
	 * 退出圈子
	 */
	public static final String plusGroupQuit = "http://app.dorlenia.com/plusGroup/quit";
	/**
	 * 查询我的圈子列表
	 */
	public static final String plusGroupMyList = "http://app.dorlenia.com/plusGroup/myList";

	// ---------------------------------Base URL---------------------------------------------------//
	/**
	 * SERVICE_URL
	 */
	public static final String ServiceUrl = "http://app.dorlenia.com/";
	/**
	 * SERVICE_URL
	 */
	public static final String ServiceUrl_Two = "http://mcn.dorlenia.com/api/";

	/**
	 * 用户记录
	 */
	public static final String USERRECORD_URL = "http://plus.dorlenia.com/mobile/userRecord/";
	/**
	 * 查询精选推荐
	 */
	public static final String RecommendBanner = "http://app.dorlenia.com/Recommend/banner";
	/**
	 * 查询自己的精选推荐
	 */
	public static final String PhoneRecommend = "http://app.dorlenia.com/recommend/rephone";

}
