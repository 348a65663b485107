/*
 * Shows one post in a pull-to-refresh WebView and adds native like, collect, comment, share and
 * back controls around it. onCreate binds the views, sets the listeners and configures the
 * WebView, then calls initData. initData builds the post URL from the id extra, loads it and, when
 * a token is stored, asks the server whether the post is already liked and collected. The buttons
 * and the links caught in SampleWebViewClient send AES-encrypted requests through HttpClientUtils,
 * and onSuccess and onFailure, switched on accessId, update the icons together with the mDianzan
 * and mCollect flags. Sharing uses a SharePopupWindow with a JPEG that a background thread writes
 * to the share cache, and share results come back to the UI thread through UIHandler.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.CollectInfo;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.CheckCollectParams;
import com.dorlenia.app.params.CollectParams;
import com.dorlenia.app.params.Dianzan1Params;
import com.dorlenia.app.params.DianzanParams;
import com.dorlenia.app.params.ReplyDianzanParams;
import com.dorlenia.app.thirdshare.ShareModel;
import com.dorlenia.app.thirdshare.SharePopupWindow;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * The activity implements every listener interface itself, so one instance handles clicks, HTTP
 * callbacks keyed by accessId, share results and UIHandler messages. mLayout, mContext and token
 * are static, so they are shared by every instance of this activity.
 */
public class IndexCorousel extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<WebView>, View.OnClickListener, HttpClientUtils.HttpCallBack,
		PlatformActionListener, Handler.Callback {

	protected static final String TAG = "IndexCorousel";
	public static final String ORIGIN = "thread";
	public static final String KEY_URL = "key_url";
	/**
	 * The page loaded in the WebView ends in ?app=true, while the link given to share targets ends
	 * in ?app=false. Both are appended to the same post path.
	 */
	public static final String AFT_URL = "?app=true";
	public static final String AFT_URL_SHARE = "?app=false";
	public static final String TITLE = "title";
	public static final String CONTENT = "content"; 
	/**
	 * The folder is created under getFilesDir and is used as both the WebView database path and
	 * the application cache path.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	/**
	 * The share image is stored under this name inside the ShareSDK cache path. initImagePath
	 * writes it once.
	 */
	private static final String FILE_NAME = "/pic_share.jpg";
	public static RelativeLayout mLayout;
	private WebView webView;
	private LinearLayout root_layout;
	ImageView mButton_Comment;
	FrameLayout mIvBack;
	ImageView mButton_Share;
	ImageView mButton_Zan;
	ImageView mButton_Collect;
	private String url;
	private String urlShare;
	private String id;
	private String testImage;
	/**
	 * initData overwrites this default with the TITLE extra, which is null when the extra is
	 * missing.
	 */
	private String title="MYAPP";
	private View mViewMask;
	private static Context mContext;
	private String content;
	/**
	 * The token is read from preferences in initData and again before each comment, like and
	 * collect click. SampleWebViewClient reads whatever value is current.
	 */
	private static String token;
	private SharePopupWindow share;
	private String ImageUrl;
	/**
	 * These flags hold the state the server last confirmed. The icons can differ from them briefly
	 * while a toggle request is in flight.
	 */
	private boolean mCollect;
	private boolean mDianzan;
	PullToRefreshWebView2 pullRefreshWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_corousel);
		PushAgent.getInstance(this).onAppStart();
		setStatusBlack(this);
		// 初始化ShareSDK
		ShareSDK.initSDK(this);
		mViewMask = findViewById(R.id.viewMask);
		pullRefreshWebView = (PullToRefreshWebView2) findViewById(R.id.pull_refresh_webview2);
		mButton_Comment = (ImageView) findViewById(R.id.r_b_comment);
		mButton_Share = (ImageView) findViewById(R.id.r_b_share);
		mButton_Zan = (ImageView) findViewById(R.id.r_b_dianzan);
		mButton_Collect = (ImageView) findViewById(R.id.r_b_collect);
		mIvBack = (FrameLayout) findViewById(R.id.indexcorousel_iv_back); 
		mLayout = (RelativeLayout) findViewById(R.id.index_relaytiveLayout);
		root_layout = (LinearLayout) findViewById(R.id.ll_root_layout);
		// mContext must be set before initData and before any link callback, because
		// SampleWebViewClient starts activities through it.
		mContext = this;
		// The pull gesture is turned off, so onRefresh, which is empty, is never reached by
		// pulling.
		pullRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		initListenner();
		// initView has to run before initData, because initData calls webView.loadUrl on the view
		// that initView fetches.
		initView();
		initData();
		ViewGroup.LayoutParams mParams = pullRefreshWebView.getLayoutParams();
		// The layout params are rebuilt as LinearLayout params of the same size, with a top margin
		// of 130 raw pixels, not dp.
		LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(mParams.width,mParams.height);
		mParam.setMargins(0, 130, 0, 0);
		pullRefreshWebView.setLayoutParams(mParam);
		LogUtils.d("111111111111111111111111111");
		// The share image is written off the main thread. testImage stays null until that
		// finishes, so a share opened earlier goes out with a null image path.
		new Thread() {
			public void run() {
				initImagePath();
			}
		}.start();
	}
    /**
     * 初始化获取网页的数据
     */
	private void initData() {
		id = getIntent().getStringExtra(KEY_URL);
		content = getIntent().getStringExtra(CONTENT);
		title = getIntent().getStringExtra(TITLE);
		url = "http://plus.myapp.example/mobile/post/" + id + AFT_URL;
		urlShare = "http://plus.myapp.example/mobile/post/" + id + AFT_URL_SHARE;
		// 获取token
		token = PreferenceUtils.getString(getApplicationContext(), "token");
		webView.loadUrl(url);
// Both status checks are sent only when a token is stored. Otherwise mDianzan and mCollect keep
// their default false and the icons stay unset.
if(token!=null&&!"".equals(token)){
		// 判断用户是否点赞
		DianzanParams mDianzanParams = new DianzanParams();
		// Each field is encrypted on its own before it is sent, and the same holds for every
		// request in this class.
		mDianzanParams.token = AESUtil.encrypt(token);
		mDianzanParams.id = AESUtil.encrypt(id);
		mDianzanParams.type = AESUtil.encrypt(ORIGIN);
		HttpClientUtils.obtain(IndexCorousel.this, mDianzanParams,
				IndexCorousel.this).send();
		// 判断用户是否收藏
		CheckCollectParams mCheckCollect = new CheckCollectParams();
		mCheckCollect.token = AESUtil.encrypt(token);
		mCheckCollect.id = AESUtil.encrypt(id);
		HttpClientUtils.obtain(IndexCorousel.this, mCheckCollect,
				IndexCorousel.this).send();
}
	}

	private void initListenner() {
		// 设置下拉刷新的监听
		pullRefreshWebView.setOnRefreshListener(this);
		mButton_Collect.setOnClickListener(this);
		mButton_Comment.setOnClickListener(this);
		mButton_Share.setOnClickListener(this);
		mButton_Zan.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mViewMask.setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		// The WebView comes from the pull-to-refresh wrapper, not from the layout directly.
		webView = pullRefreshWebView.getRefreshableView(); // 获得WebView对象
		webView.getSettings().setJavaScriptEnabled(true);// 设置javascript可用
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setJavaScriptEnabled(true); // 设置javascript可用
		webView.getSettings()
				.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// The default cache mode is used, so a cached copy is only used while it is still valid.
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// 开启 DOM storage API 功能
		webView.getSettings().setDomStorageEnabled(true);
		// 开启 database storage API 功能(数据库缓存)
		webView.getSettings().setDatabaseEnabled(true);
		String cacheDirPath = getFilesDir().getAbsolutePath()
				+ APP_CACAHE_DIRNAME;
		LogUtils.d("获得缓存路径" + cacheDirPath);
		// 设置数据库缓存路径
		webView.getSettings().setDatabasePath(cacheDirPath); 
		// 设置Application caches缓存目录
		webView.getSettings().setAppCachePath(cacheDirPath);
		// 开启Application Cache功能
		webView.getSettings().setAppCacheEnabled(true); 
		webView.onResume();
		// 设置WebViewClient
		webView.setWebViewClient(new SampleWebViewClient());
	}

		 private class SampleWebViewClient extends WebViewClient {
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {   
				    //点击评论
			 if(url != null && url.contains("/mobile/reply")){
				 if(!"".equals(token) && token != null){ 
					 // 取出查询串, 第二个参数的值是被回复用户的id
					 int lastIndex = url.lastIndexOf("?");
					 int end = url.length();
					 String s = url.substring(lastIndex+1,end);
					String[] s1 = s.split("&");
					String[] ss = s1[1].split("=");
					String id  = PreferenceUtils.getString(mContext,"user_id");
				    // When the second value equals the stored user_id, the comment is refused.
				    // Otherwise the whole query string is passed to ThreadCommentActivity as
				    // "params".
				    if(ss[1].equals(id)){
				    	Toast.makeText(mContext,"不可以对自己评论", Toast.LENGTH_SHORT).show();
				    }else{
					 Intent intent1 = new Intent(mContext,ThreadCommentActivity.class);
					 intent1.putExtra("params",s);
					 mContext.startActivity(intent1);
				    }
				 }else{
					 Intent intent = new Intent(mContext,LoginActivity.class);
					 mContext.startActivity(intent);
				 }
			
			    //点击点赞
			 }else if(url != null && url.contains("/mobile/likeAction")){
				 Uri rUri = Uri.parse(url);
				 // The reply id is taken from the reply_id query parameter and passed to
				 // ReplyDianZhan unchanged.
				 String reply_id =  rUri.getQueryParameter("reply_id"); 
				if(!"".equals(token) && token != null){ 
					 //请求网络
					 ReplyDianZhan(reply_id);
					 
				 }else{
					 Intent intent = new Intent(mContext,LoginActivity.class);
					 mContext.startActivity(intent);
				 }
			 
			 }else if(url != null && url.contains("/mobile/post")){
				 view.loadUrl(url);
			 }else{
				 Intent intent  = new Intent(mContext,DorleniaFixActivity.class);
				 intent.putExtra(KEY_URL,url);
				 mContext.startActivity(intent);
			 }
		 // Returning true means the WebView never follows a link by itself. Every URL is routed
		 // here: post links reload in this view, and any other link opens in DorleniaFixActivity.
		 return true;
		 }
		 
		 @Override
		 public void onPageStarted(WebView view, String url, Bitmap favicon) {
			 	LogUtils.d("onPageStarted");
		 super.onPageStarted(view, url, favicon);
		 }
		 
		 @Override
		 public void onPageFinished(WebView view, String url) {
			 LogUtils.d("onPageFinished");
		 super.onPageFinished(view, url);
		 }
		 
		 @Override
		 public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		 super.doUpdateVisitedHistory(view, url, false);
		 }
		 }

	@Override
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The mask becomes visible only from the share button, which creates share in showShare,
		// so share has been set whenever this case runs.
		case R.id.viewMask:
			mViewMask.setVisibility(View.GONE);
			share.dismiss();
			break;
		case R.id.r_b_comment:// 评论
			// 获取token
			token = PreferenceUtils.getString(IndexCorousel.this, "token");
			if ("".equals(token) || token == null) {
				MobclickAgent.onEvent(this, "postShowLoginPage");
				Intent intent = new Intent(IndexCorousel.this,
						LoginActivity.class);
				// A user who is not logged in is sent to login with the post id and content
				// attached. The like and collect cases below do the same.
				intent.putExtra("laiyuan", "ThreadReply");
				intent.putExtra("laiyuan1", id);
				intent.putExtra("laiyuan2", content);
				startActivity(intent);
			} else {
				Intent intent1 = new Intent(IndexCorousel.this,
						ThreadCommentActivity.class);
				 intent1.putExtra("thread_id", id);
						 startActivity(intent1);
			}

			break;
		case R.id.r_b_dianzan:// 点赞
			// 获取token
			token = PreferenceUtils.getString(IndexCorousel.this, "token");
			if ("".equals(token) || token == null) {
				MobclickAgent.onEvent(this, "postShowLoginPage");
				Intent intent = new Intent(IndexCorousel.this,
						LoginActivity.class);
				intent.putExtra("laiyuan", "ThreadReply");
				intent.putExtra("laiyuan1", id);
				intent.putExtra("laiyuan2", content);
				startActivity(intent);
			} else {
				dianzan();
			}
			break;
		case R.id.r_b_collect:// 收藏
			// 获取token
			token = PreferenceUtils.getString(IndexCorousel.this, "token");
			if ("".equals(token) || token == null) {
				MobclickAgent.onEvent(this, "postShowLoginPage");
				Intent intent = new Intent(IndexCorousel.this,
						LoginActivity.class);
				intent.putExtra("laiyuan", "ThreadReply");
				intent.putExtra("laiyuan1", id);
				intent.putExtra("laiyuan2", content);
				startActivity(intent);
			} else {
				collect();
			}
			break;
		case R.id.r_b_share:
			mViewMask.setVisibility(View.VISIBLE);
			showShare();
			break;
		case R.id.indexcorousel_iv_back:
			// Like onKeyDown, the back button first steps back through the WebView history and
			// closes the activity only when there is nothing left to go back to.
			if (webView.canGoBack()) {
				webView.goBack();
			}else{
				finish();
			}
			break;
		}

	}
    
    /**
     * 收藏
     */
	private void collect() { 
		// The icon flips before the request goes out. mCollect itself changes only when the 115
		// response arrives, and onFailure restores the icon from the flag.
		if (mCollect) {
			mButton_Collect.setImageResource(R.drawable.tab_btn_collect);
		} else {
			mButton_Collect.setImageResource(R.drawable.tab_btn_collect_pre);
		}
		CollectParams mCollect = new CollectParams();
		mCollect.token = AESUtil.encrypt(token);
		mCollect.id = AESUtil.encrypt(id);
		HttpClientUtils.obtain(IndexCorousel.this, mCollect, IndexCorousel.this)
				.send();
	}
  
	/**
	 * 点赞
	 */
	private void dianzan() {  
		// The like icon flips before the request is sent, as in collect. mDianzan changes only in
		// onSuccess, and onFailure restores the icon from the flag.
		if (mDianzan) {
			mButton_Zan.setImageResource(R.drawable.tab_btn_zan);
		} else {
			mButton_Zan.setImageResource(R.drawable.tab_btn_zan_pre);
		}
		Dianzan1Params mDianzanParams = new Dianzan1Params();
		mDianzanParams.token = AESUtil.encrypt(token);
		mDianzanParams.id = AESUtil.encrypt(id);
		mDianzanParams.type = AESUtil.encrypt(ORIGIN);
		HttpClientUtils.obtain(IndexCorousel.this, mDianzanParams,
				IndexCorousel.this).send();

	}

	/**
	 * Likes a reply inside the post. The post id, reply id, type "post" and token are each
	 * encrypted, while "android" is sent as plain text. The reply-like branch of onSuccess handles
	 * the answer.
	 */
	private void ReplyDianZhan(String reply_id) {  
		ReplyDianzanParams params = new ReplyDianzanParams();
		params.setAndroid("android");
		params.setPost_id(AESUtil.encrypt(id));
		params.setReply_id(AESUtil.encrypt(reply_id));
		params.setType(AESUtil.encrypt("post"));
		params.setToken(AESUtil.encrypt(token));
		HttpClientUtils.obtain(mContext, params, IndexCorousel.this).send();
	}

    /**
     * 分享
     */
	private void showShare() {
		// Each share builds a new popup and replaces the earlier reference. onResume and
		// handleMessage dismiss whichever popup is current.
		share = new SharePopupWindow(this);
		share.setPlatformActionListener(IndexCorousel.this);
		ShareModel oks = new ShareModel();
		oks.setTitle(title);  
		LogUtils.d(urlShare);
		// The same urlShare is used as the title link, the content link and the site link.
		oks.setTitleUrl(urlShare);
		oks.setText("MYAPP");
		oks.setUrl(urlShare);
		// testImage is null if the background write has not finished yet or has failed.
		oks.setImagePath(testImage);
		oks.setComment("分享自@MYAPP中国");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(urlShare);
		share.initShareParams(oks);
		share.showShareWindow();
		share.btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share.dismiss();
				mViewMask.setVisibility(View.GONE);
			}
		});
		// 显示窗口 (底部)
		share.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		switch (accessId) {
		case 112:// 判断是否点赞
			String json_en = responseInfo.result;
			String json = AESUtil.decrypt(json_en);
			Gson gson = new Gson(); 
			DianZanInfo mDianZanInfo = new DianZanInfo();
			mDianZanInfo = gson.fromJson(json, DianZanInfo.class);
			// A message of "no" means the user has not liked the post. Any other message marks it
			// as liked and lights the icon.
			if(mDianZanInfo.message.equals("no")){
			  mDianzan = false; 
			}else{
			mButton_Zan.setImageResource(R.drawable.tab_btn_zan_pre);
			mDianzan = true;	
			}
			break;
		case 113:// 点赞
			String json1_en = responseInfo.result;
			String json1 = AESUtil.decrypt(json1_en);
			Gson gson1 = new Gson();
			DianZanInfo mInfo = new DianZanInfo();
			mInfo = gson1.fromJson(json1, DianZanInfo.class);
				// The new state is the server's answer: Increase means the like was given, Decrease
				// that it was taken back; any other answer puts the icon back on the flag.
				String answer = mInfo == null ? null : mInfo.message;
				if("Increase".equals(answer)){
				mButton_Zan.setImageResource(R.drawable.tab_btn_zan_pre);
				mDianzan = true; 
				MobclickAgent.onEvent(this, "postPraise");
				Toast.makeText(getApplicationContext(), "点赞成功", Toast.LENGTH_SHORT)
						.show();
			} else if ("Decrease".equals(answer)) {
				mButton_Zan.setImageResource(R.drawable.tab_btn_zan);
				mDianzan = false;
				Toast.makeText(getApplicationContext(), "取消成功",
						Toast.LENGTH_SHORT).show();
			} else {
				mButton_Zan.setImageResource(mDianzan ? R.drawable.tab_btn_zan_pre : R.drawable.tab_btn_zan);
			}
			break;
		case 114:// 判断是否收藏
			String json3_en = responseInfo.result;
			String json3 = AESUtil.decrypt(json3_en);
			CollectInfo mCollectInfo = new CollectInfo();
			Gson gson3 = new Gson();
			mCollectInfo = gson3.fromJson(json3, CollectInfo.class);
			// A code of 200 means the post is already collected. Any other code clears the flag
			// and the icon.
			if (mCollectInfo.code == 200 ) {
				mButton_Collect.setImageResource(R.drawable.tab_btn_collect_pre);
				mCollect = true;
			} else {
				mButton_Collect.setImageResource(R.drawable.tab_btn_collect);
				mCollect = false;
			}
			break;
		case 115:// 收藏
			String json2_en = responseInfo.result;
			String json2 = AESUtil.decrypt(json2_en);
			// A successful response flips mCollect from its current value. For example, false
			// becomes true, with the collected icon and a success toast.
			if (!mCollect) {
				mButton_Collect.setImageResource(R.drawable.tab_btn_collect_pre);
				mCollect = true;
				MobclickAgent.onEvent(this, "postCollect");
				Toast.makeText(getApplicationContext(), "收藏成功",
						Toast.LENGTH_SHORT).show();
			} else {
				mButton_Collect.setImageResource(R.drawable.tab_btn_collect);
				mCollect = false;
				Toast.makeText(getApplicationContext(), "取消成功",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 124:// 回复点赞
			String jsonReply = responseInfo.result;
			String jsonr = AESUtil.decrypt(jsonReply);
		    Log.d(TAG, "jsonr" + jsonr);
			Gson mGson = new Gson();
			CollectInfo mReplyInfo = new CollectInfo();
			mReplyInfo = mGson.fromJson(jsonr,CollectInfo.class); 
			String messageReply = mReplyInfo.message;
				if(mReplyInfo.message.equals("Increase")){
					Toast.makeText(getApplicationContext(), "点赞成功",
							Toast.LENGTH_SHORT).show();
				}else if(mReplyInfo.message.equals("Decrease")){
					Toast.makeText(getApplicationContext(), "取消点赞",
							Toast.LENGTH_SHORT).show();
				}

			// The server's message is handed to the page's changeLike function. For example,
			// Increase runs changeLike("Increase"), and a null message runs changeLike(null).
			webView.loadUrl("javascript:changeLike(" + toJsString(messageReply) + ")");
			break;
		default:
			break;
		}
	}

	private static String toJsString(String value) {
		return new Gson().toJson(value).replace("%", "\\u0025");
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) { 
		// Only the two toggle requests undo their early icon flip here, using the flag that has
		// not changed. A failed status check leaves the defaults in place.
		if (accessId == 113) {
			mButton_Zan.setImageResource(mDianzan ? R.drawable.tab_btn_zan_pre : R.drawable.tab_btn_zan);
		} else if (accessId == 115) {
			mButton_Collect.setImageResource(mCollect ? R.drawable.tab_btn_collect_pre : R.drawable.tab_btn_collect);
		}
	}

	@Override
	public void onStart(int accessId) {

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Icons whose flag is set are shown as pressed while the activity is paused.
		if(mCollect){ 
			mButton_Collect.setPressed(true);
		}
		if(mDianzan){
			mButton_Zan.setPressed(true);
		} 
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}
	@Override
	public void onResume() {
		mViewMask.setVisibility(View.GONE);
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
		if(share!=null){
			share.dismiss();
		}
		mLayout.setVisibility(View.VISIBLE);
		// ThreadCommentActivity sets this static flag. The post is reloaded, and the flag is
		// cleared so the reload happens once per posted comment.
		if(ThreadCommentActivity.mCommit){
			webView.loadUrl(url);
			ThreadCommentActivity.mCommit = false;
		}
		super.onResume();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// WebView history comes first. The share popup is dismissed by back only when there is no
		// page to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_BACK && share!=null && share.isShowing()){
			share.dismiss();
			mViewMask.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initImagePath() {
		try {
			String cachePath = com.mob.tools.utils.R
					.getCachePath(IndexCorousel.this, null);
			testImage = cachePath + FILE_NAME;
			File file = new File(testImage);
			// The file is written only when it does not exist yet, so later launches reuse the
			// same JPEG.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.dorlenia);
				FileOutputStream fos = new FileOutputStream(file);
				try {
					// The bundled drawable is compressed as a JPEG at quality 100. The stream is
					// closed in finally even when the write fails.
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			if (testImage != null) {
				new File(testImage).delete();
			}
			testImage = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only onError sets what to 1. onComplete sets arg1 and leaves what at 0, so success and
		// cancel show no toast, and all three cases close the popup.
		if (msg.what == 1) {
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		} 
		if(share!=null){
			share.dismiss();
		}
		return false;
	}
	@Override
	public void onCancel(Platform arg0, int arg1) {
		Message msg = new Message();
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		Message msg = new Message();
		// The platform and action are attached to the message, but handleMessage only checks what.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
		// The WebView is removed from root_layout before destroy is called on it.
		root_layout.removeView(webView);
		webView.destroy();
	}
}
