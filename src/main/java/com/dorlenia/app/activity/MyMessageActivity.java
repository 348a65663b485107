/*
 * Shows the signed-in user's messages as a paged pull-to-refresh list, and sends a mark-read
 * request when one is opened. Each onResume empties the shared list and calls initTitle, which
 * asks for page 1 through initFeedDate. The reply comes back to onSuccess, which decrypts it and
 * passes it to feedMessageJson. That method builds fresh MessageInfo rows and posts them to the
 * handler, which appends them to the adapter's list. Pull down resets page and mLoadSize and asks
 * for page 1 again after one second. Pull up asks for the next page only while mLoadSize is below
 * the server's total.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.MessageAdapter;
import com.dorlenia.app.bean.MessageInfo;
import com.dorlenia.app.modelList.MessageAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.MyMessageFeedParams;
import com.dorlenia.app.params.MyMessageReadParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/** 我的消息  界面*/
public class MyMessageActivity extends BaseActivity implements
		HttpClientUtils.HttpCallBack, PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener, UITitleBackView.onBackImageClickListener{
    protected static final String TAG = "MyMessageActivity";
	private HttpClientUtils myMessageHttpClient;
    //imageInfo数据处理
	private static final int FROUMALLIMAGEINFOS = 0;
	/**
	 * Holds the batch built from the latest page; the handler replaces it with the same list it
	 * receives in msg.obj.
	 */
	private List<MessageInfo> froumAllImages;
	//ListView
	private PullToRefreshListView myAllForum;
	/**
	 * Backing list of the adapter; it grows page by page, is cleared on resume and on pull down,
	 * and onItemClick indexes into it.
	 */
	private List<MessageInfo> froumAllImageInfos = new ArrayList<MessageInfo>();
	/**
	 * Created once, on the first batch, around the same list object, so clearing that list also
	 * empties the adapter.
	 */
	private MessageAdapter forumAllAdapter;
	private ImageView imageView;
    
	@ViewInject(R.id.my_message_uib)
	UITitleBackView my_message_uib;
	// 翻页数据
	private int mTotalSize;
	/**
	 * Count of rows received since the last reset; with a total of 25 and pages of 10, it reaches
	 * 30 after page 3, so the next pull up only shows the toast.
	 */
	private int mLoadSize;
	/**
	 * 1-based number of the last page requested.
	 */
	private int page;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymessage);
		// Fills the @ViewInject field my_message_uib, which initTitle uses later in onResume, so
		// it must follow setContentView.
		ViewUtils.inject(this);
		setStatusBlack(this);
		PushAgent.getInstance(this).onAppStart();
	}
	/**
	 * Runs on every onResume, so views are bound again and page 1 is requested each time the
	 * screen comes back.
	 */
	private void initTitle(){
		my_message_uib.setBackImageVisiale(true);
		my_message_uib.setRightContentVisbile(false);
		my_message_uib.setOnBackImageClickListener(this);
		my_message_uib.setTitleText("我的消息");
		myAllForum = (PullToRefreshListView) findViewById(R.id.lv_my_message);
		imageView = (ImageView) findViewById(R.id.css_iv_empty);
		page = 1;
		initFeedDate(page);
	}
	//  我的消息网络请求 
	private void initFeedDate(int pages){
		// Sends only when a non-empty token is stored; the token and the page number are both
		// AES-encrypted before they go into the params.
		MyMessageFeedParams params = new MyMessageFeedParams();
		if(!(PreferenceUtils.getString(this, "token")==null ||
				"".equals(PreferenceUtils.getString(this, "token")))){
			String token = PreferenceUtils.getString(this, "token");
			String tokenGroup = AESUtil.encrypt(token);
			String mpage = AESUtil.encrypt(String.valueOf(pages));
			params.setToken(tokenGroup);
			params.setAndroid("android");
			params.setPage(mpage);
			Log.d(TAG, "初始化我的回复网络请求成功");
			// Only the latest client is kept, and that is the one onDestroy recycles.
			myMessageHttpClient = HttpClientUtils.obtain(this, params, this).send();
		}
		// Listeners and the BOTH mode are applied even without a token, and again on each pull-up
		// page load.
		myAllForum.setOnRefreshListener(this);
		myAllForum.setMode(PullToRefreshBase.Mode.BOTH);
		myAllForum.setOnItemClickListener(this);
	}
	// 跳转已读网络请求
	private void initFeadDate(String feedId){
		// Sends the encrypted token and message id; onSuccess hands the decrypted reply to
		// feedReadJson.
		MyMessageReadParams params = new MyMessageReadParams();
		if(!(PreferenceUtils.getString(this, "token")==null || 
				"".equals(PreferenceUtils.getString(this, "token")))){
			String token = PreferenceUtils.getString(this, "token");
			String tokenGroup = AESUtil.encrypt(token);
			String feed_id = AESUtil.encrypt(feedId);
			params.setToken(tokenGroup);
			params.setAndroid("android");
			params.setFeed_id(feed_id);
			Log.d(TAG, "初始化我的回复网络请求成功");
			myMessageHttpClient = HttpClientUtils.obtain(this, params, this).send();
		}
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// accessId tells the two request kinds apart; any other id is ignored.
		switch (accessId) {
		case R.id.user_feed: // 我的消息
			final String jsonMy = responseInfo.result;
			final String jsonMyMessage = AESUtil.decrypt(jsonMy);
			feedMessageJson(jsonMyMessage);
			break;
		case R.id.user_feed_read: // 已读
			final String jsonMyR = responseInfo.result;
			final String jsonMyMessageRead = AESUtil.decrypt(jsonMyR);
			feedReadJson(jsonMyMessageRead);
			break;
		default:
			break;
		}
	}
	// 已读回调
	private void feedReadJson(String jsonMyMessageRead) {
	}
	// 我的消息
	private void feedMessageJson(String jsonMyMessage) {
		try {
			Gson gson = new GsonBuilder().create();
			MessageAllReq messageReq = gson.fromJson(jsonMyMessage,
					new TypeToken<MessageAllReq>() {}.getType());
			// Total and loaded counts are updated before the code is checked, and a missing
			// message or a non-numeric total throws into the catch, which only stops the refresh
			// spinner.
			this.mTotalSize = Integer.parseInt(messageReq.getMessage().getTotal_number());
			this.mLoadSize += messageReq.getMessage().getList().size();
			int code = messageReq.getCode();
			if (code == 200) { // 判断
				List<MessageInfo> froumInfos = messageReq.getMessage().getList();
				MessageInfo autoRoll;
				// 50×50 is the avatar size given to ImageUtils.getImageUrl, which receives the
				// avatar field parsed as an int; a non-numeric value throws and drops the whole
				// page.
				int bannerWidth = 50;
				int bannerHeight = 50;
				// 更新ui
				froumAllImages = new ArrayList<MessageInfo>();
				for (MessageInfo forumInfo : froumInfos) {
					// Copies field by field into a new object, so any field not set here keeps its
					// default.
					autoRoll = new MessageInfo();
					if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
						String url = ImageUtils.getImageUrl(Integer.parseInt(forumInfo
								.getProfile_image_url().trim()), "",
								bannerWidth, bannerHeight, "20");
						autoRoll.setProfile_image_url(url);
					}
					autoRoll.setUsername(forumInfo.getUsername());
					autoRoll.setMessage(forumInfo.getMessage());
					autoRoll.setStatus(forumInfo.getStatus());
					autoRoll.setContent(forumInfo.getContent());
					autoRoll.setId(forumInfo.getId());
					autoRoll.setPost_id(forumInfo.getPost_id());
					autoRoll.setReply_content(forumInfo.getReply_content());
					autoRoll.setUser_type(forumInfo.getUser_type());
					autoRoll.setThread_id(forumInfo.getThread_id());
					autoRoll.setType(forumInfo.getType());
					// created_at is in seconds, so it is multiplied by 1000 for the milliseconds
					// DateUtils expects.
					String time = DateUtils.formatDateTime(this,
							Long.parseLong(forumInfo.getCreated_at()) * 1000,
							DateUtils.FORMAT_SHOW_DATE | 
							DateUtils.FORMAT_ABBREV_ALL| 
							DateUtils.FORMAT_SHOW_TIME);
					autoRoll.setCreated_at(time);
					froumAllImages.add(autoRoll);
				}
				// The list and adapter are changed only in handleMessage, not here.
				handler.obtainMessage(FROUMALLIMAGEINFOS,
						froumAllImages).sendToTarget();
			} else {
				// A non-200 code leaves the list as it is and only ends the refresh.
				myAllForum.onRefreshComplete();
			}
		} catch (Exception e) {
			myAllForum.onRefreshComplete();
		}
	}
	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		switch (accessId) {
		case R.id.user_feed:
			// Rolls back the page that pull up added, so the next pull up asks for the same page
			// again; page 1 is never lowered.
			if (page > 1) {
				page--;
			}
			myAllForum.onRefreshComplete();
			break;
		default:
			break;
		}
	}
	@Override
	public void onStart(int accessId) {
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FROUMALLIMAGEINFOS:
				froumAllImages = (List<MessageInfo>) msg.obj;
				froumAllImageInfos.addAll(froumAllImages);
				if (forumAllAdapter == null) {
					forumAllAdapter = new MessageAdapter(froumAllImageInfos,
							MyMessageActivity.this);
				}
				if(froumAllImageInfos.size()>0){
					imageView.setVisibility(View.GONE);
					myAllForum.setAdapter(forumAllAdapter);
				}else {
					imageView.setVisibility(View.VISIBLE);
				}
				myAllForum.onRefreshComplete();
				forumAllAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 刷新数据
				froumAllImageInfos.clear();
				if (forumAllAdapter != null) {
					forumAllAdapter.notifyDataSetChanged();
				}
				page = 1;
				mLoadSize = 0;
				MyMessageFeedParams params = new MyMessageFeedParams();
				String token = PreferenceUtils.getString(MyMessageActivity.this, "token");
				String tokenGroup = AESUtil.encrypt(token);
				String mpage = AESUtil.encrypt(String.valueOf(1));
				params.setToken(tokenGroup);
				params.setAndroid("android");
				params.setPage(mpage);
				Log.d(TAG, "初始化我的回复网络请求成功");
				myMessageHttpClient = HttpClientUtils.obtain(MyMessageActivity.this, params, MyMessageActivity.this).send();
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Stops when every row is loaded; otherwise it goes through initFeedDate, which
				// also re-applies the list listeners.
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(MyMessageActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					myAllForum.onRefreshComplete();
				} else {
					page++;
					initFeedDate(page);
					forumAllAdapter.notifyDataSetChanged();
				}
			}
		}, 1000);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position includes the inner ListView's header views, so with one header a tap at
		// position 1 maps to row 0.
		int i = position - myAllForum.getRefreshableView().getHeaderViewsCount();
		MessageInfo froumAllImageInfo = froumAllImageInfos.get(i);
		// The mark-read request goes out before the detail screen starts, using the thread id,
		// content and message of the row.
		initFeadDate(froumAllImageInfo.getId());
		Intent intent = new Intent(this, IndexCorousel.class);
		intent.putExtra("key_url", froumAllImageInfo.getThread_id());
		intent.putExtra("content", froumAllImageInfo.getContent());
		intent.putExtra("title", froumAllImageInfo.getMessage());
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending delayed refresh runnables and data messages so they cannot touch views
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		if (myMessageHttpClient != null) {
			myMessageHttpClient.recycle();
			myMessageHttpClient = null;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Empties the adapter's backing list each time the screen resumes and loads page 1 again,
		// so a message read meanwhile shows as read.
		froumAllImageInfos.clear();
		if (forumAllAdapter != null) {
			forumAllAdapter.notifyDataSetChanged();
		}
		mLoadSize = 0;
		initTitle();
    	MobclickAgent.onResume(this);
    	MobclickAgent.onPageStart("MyMessageActivity");
	}
	@Override
	public void onPause() {
		super.onPause();
    	MobclickAgent.onPause(this);
    	MobclickAgent.onPageEnd("MyMessageActivity");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back finishes the screen and returns false; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	@Override
	public void onBackImageClick() {
		finish();
	}
}
