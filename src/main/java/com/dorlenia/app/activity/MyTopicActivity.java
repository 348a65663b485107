/*
 * Shows the signed-in user's own forum posts in a pull-to-refresh list. Each resume empties the
 * list and calls init, which finds the views and asks the server for page 1 with the stored token,
 * the page number and a 210 by 210 image size, all encrypted. onSuccess decrypts the reply, and
 * forumNewJson maps it to display items and passes them to the handler. The handler appends them
 * to froumAllImageInfos and refreshes the adapter. Pulling down reloads page 1 and pulling up
 * fetches the next page, until the loaded count reaches the server's total.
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
import android.widget.TextView;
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
import com.dorlenia.app.adapter.ForumAllAdapter;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.modelList.FroumAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.MyTopicParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseActivity implements
		HttpClientUtils.HttpCallBack,PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener {
	private TextView mTvTitle, mSubTitle;
	protected static final String TAG = "MyTopicActivity";
	private HttpClientUtils mytopHttpClient;
	/**
	 * Holds the items from the latest reply only; the handler copies them into froumAllImageInfos.
	 */
	private List<FroumAllImageInfo> froumAllImages;
	/**
	 * The list the adapter shows and onItemClick reads from; it only grows by appending, and is
	 * emptied on resume and on pull-down.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
	private ForumAllAdapter forumAllAdapter;
	private PullToRefreshListView myAllForum;
	private ImageView imageView;
    private static final int FROUMALLIMAGEINFOS = 0;
    /**
     * The page most recently requested; pull-up adds one before calling initDate.
     */
    private int mPage;//加载的那一页
    /**
     * The number of items received since the last reset; pull-up compares it with mTotalSize.
     */
    private int mLoadSize;//判断是否已经加载完毕
    /**
     * The server's total_number from the latest reply.
     */
    private int mTotalSize;
    @ViewInject(R.id.iv_post_group) private ImageView iv_post_group;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytopic);
		// Fills iv_post_group, which initDate needs on every load.
		ViewUtils.inject(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	public void init() {
		initTitle();
	}

	private void initTitle() {
		mTvTitle = (TextView) findViewById(R.id.tab_tv_title);
		mSubTitle = (TextView) findViewById(R.id.tab_tv_send);
		mTvTitle.setText("我的帖子");
		mSubTitle.setVisibility(View.GONE);
		myAllForum = (PullToRefreshListView) findViewById(R.id.all_mytop_list);
		imageView = (ImageView) findViewById(R.id.css_iv_empty);
        mPage = 1;
        // Runs from every onResume, so page 1 is always requested again after the list is emptied.
        initDate(mPage);
	}

	private void initDate(int mPage) {
		MyTopicParams params = new MyTopicParams();
		// Without a stored token no request is sent, but the list and button listeners below are
		// still set.
		if (PreferenceUtils.getString(this, "token") == null|| "".equals(PreferenceUtils.getString(this, "token"))) {

		} else {
			String token = PreferenceUtils.getString(this, "token");
			String tokenGroup = AESUtil.encrypt(token);
			String forum_width = AESUtil.encrypt("210");
			String forum_height = AESUtil.encrypt("210");
			String forum_page = AESUtil.encrypt(String.valueOf(mPage));
			params.setHeight(forum_height);
			params.setWidth(forum_width);
			params.setPage(forum_page);
			params.setToken(tokenGroup);
			params.setAndroid("android");
			Log.d(TAG, "初始化我的帖子请求成功");
			// The reply comes back through onSuccess, or onFailure, on this activity; the client
			// is kept so onDestroy can recycle it.
			mytopHttpClient = HttpClientUtils.obtain(this, params, this).send();
		}
		// These listeners are set again on every call; each call replaces the previous listener.
		myAllForum.setOnRefreshListener(this);
        myAllForum.setMode(PullToRefreshBase.Mode.BOTH);
		myAllForum.setOnItemClickListener(this );
		iv_post_group.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks the token again at click time, so signing in later sends the user to the
				// post screen.
				if (PreferenceUtils.getString(MyTopicActivity.this, "token") == null|| "".equals(PreferenceUtils.getString(MyTopicActivity.this, "token"))) {

					Intent intent=new Intent(MyTopicActivity.this,LoginActivity.class);
					startActivity(intent);

				}else{
					Intent intent=new Intent(MyTopicActivity.this,PostMessageActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FROUMALLIMAGEINFOS:
				// The cast trusts that only forumNewJson posts FROUMALLIMAGEINFOS, and always with
				// a List of FroumAllImageInfo.
				froumAllImages = (List<FroumAllImageInfo>) msg.obj;
				
					froumAllImageInfos.addAll(froumAllImages);
			
				if (forumAllAdapter == null) {
					// The adapter is built once over the shared list, so later appends only need
					// notifyDataSetChanged.
					forumAllAdapter = new ForumAllAdapter(froumAllImageInfos, MyTopicActivity.this);
				} 
				// The adapter is attached only when there is at least one item; an empty first
				// reply leaves the list without an adapter.
				if(froumAllImageInfos.size()>0){
					if (myAllForum.getRefreshableView().getAdapter() == null) {
						myAllForum.setAdapter(forumAllAdapter);
					} else {
						forumAllAdapter.notifyDataSetChanged();
					}
				}

				  // Runs on every message, so the pull indicator stops even when nothing was
				  // added.
				  myAllForum.onRefreshComplete();
				break;
			}
		};
	};

	@SuppressLint("SimpleDateFormat")
	private void forumNewJson(String forumNew) {

		Log.d(TAG, forumNew);
		Gson gson = new GsonBuilder().create();
		FroumAllReq froumAllReq = gson.fromJson(forumNew,
				new TypeToken<FroumAllReq>() {
				}.getType());
		Log.e(TAG, froumAllReq.toString());
		   // Both counters change before the code check, so a reply whose code is not 200 still
		   // adds its list size. For example, with total_number "25" and pages of 10, 20 and 5,
		   // mLoadSize reaches 25 and the next pull-up stops.
		   mTotalSize = Integer.parseInt(froumAllReq.getMessage().getTotal_number());
	       mLoadSize += froumAllReq.getMessage().getList().size();
		if (froumAllReq.getCode() == 200) {

			final List<ForumAllInfo> froumInfos = froumAllReq.getMessage().getList();
			int bannerWidth = 50;
			int bannerHeight = 50;
			froumAllImages = new ArrayList<FroumAllImageInfo>();
			for (int i = 0; i < froumInfos.size(); i++) {
				ForumAllInfo forumInfo = froumInfos.get(i);
				FroumAllImageInfo FroumInfos = new FroumAllImageInfo();
				// The avatar field holds a numeric image id, which is turned into a 50 by 50 URL;
				// a blank id leaves the small URL unset.
				if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
					String url = ImageUtils.getImageUrl(
							Integer.parseInt(forumInfo.getProfile_image_url()
									.trim()), "", bannerWidth, bannerHeight,
							"20");
					FroumInfos.setSmallUrl(url);
				}
				FroumInfos.setUser_name(forumInfo.getUser_name());
				FroumInfos.setTitle(forumInfo.getTitle());
				FroumInfos.setCover_list(forumInfo.getCover_list());
				FroumInfos.setImageUrl(forumInfo.getCover());
				FroumInfos.setContent(forumInfo.getContent());
				Log.d(TAG, forumInfo.getId());
				FroumInfos.setId(forumInfo.getId());
				FroumInfos.setPost_id(forumInfo.getPost_id());
				FroumInfos.setGroupName(forumInfo.getGroup_name());
				FroumInfos.setPost_total(forumInfo.getPost_total());
				FroumInfos.setViews_total(forumInfo.getViews_total());
				// created_at is in seconds and formatDateTime takes milliseconds, so 1600000000
				// becomes 1600000000000.
				String time = DateUtils.formatDateTime(this,
						Long.parseLong(forumInfo.getCreated_at()) * 1000,
						DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
				FroumInfos.setmDate(time);
				froumAllImages.add(FroumInfos);
			}

			handler.obtainMessage(FROUMALLIMAGEINFOS, froumAllImages)
					.sendToTarget();
		}

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		String json = responseInfo.result;
		String forumNew = AESUtil.decrypt(json);
		// The decrypted reply is also saved under "forumNew" before it is parsed.
		PreferenceUtils.setString(this, "forumNew", forumNew);
		forumNewJson(forumNew);
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		Log.e(TAG, msg + "我的帖子的返回数据失败");
	}

	@Override
	public void onStart(int accessId) {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mytopHttpClient != null) {
			// Recycles only the most recent client, because each request overwrites this field.
			mytopHttpClient.recycle();
			mytopHttpClient = null;
		}
	}
	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// After a one-second delay, empties the list, resets the counters and requests page 1
		// directly, without the token check in initDate.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				froumAllImageInfos.clear();
				if (forumAllAdapter != null) {
					forumAllAdapter.notifyDataSetChanged();
				}
				mLoadSize = 0;
				mPage = 1;
				MyTopicParams mParams =  new MyTopicParams();
				String token = PreferenceUtils.getString(MyTopicActivity.this, "token");
				String tokenGroup = AESUtil.encrypt(token);
				String forum_width = AESUtil.encrypt("210");
				String forum_height = AESUtil.encrypt("210");
				String forum_page = AESUtil.encrypt(String.valueOf(1));
				mParams.setHeight(forum_height);
				mParams.setWidth(forum_width);
				mParams.setPage(forum_page);
				mParams.setToken(tokenGroup);
				mParams.setAndroid("android");
			
						mytopHttpClient = HttpClientUtils.obtain(MyTopicActivity.this, mParams, MyTopicActivity.this).send();
					}
		},1000);
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Compares the received items with the server total. For example, 25 of 25 shows
				// "no more data" and stops the indicator, while 20 of 25 requests page mPage + 1.
				if(mLoadSize>=mTotalSize){
					Toast.makeText(MyTopicActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					myAllForum.onRefreshComplete();					
					return;
				}else{
				mPage = mPage + 1;
				initDate(mPage);
				}
				
			}
		}, 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull-to-refresh list adds a header row, so clicked positions are shifted. With one
		// header, position 1 maps to index 0.
		int postion = position - myAllForum.getRefreshableView().getHeaderViewsCount();
		final FroumAllImageInfo FroumInfo = froumAllImageInfos.get(postion);
		Intent intent = new Intent(this, IndexCorousel.class);
		intent.putExtra("key_url", FroumInfo.getId());
		intent.putExtra("content", FroumInfo.getContent());
		intent.putExtra("title", FroumInfo.getTitle());
		startActivity(intent);
	}
	@Override
	public void onResume() {
		super.onResume();
		// The post list is emptied every time the screen resumes and page 1 is loaded again.
		froumAllImageInfos.clear();
		if (forumAllAdapter != null) {
			forumAllAdapter.notifyDataSetChanged();
		}
		mLoadSize = 0;
		// Rebuilds the title, views and listeners and sends the page-1 request.
		init();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MyTopicActivity");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MyTopicActivity");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return  super.onKeyDown(keyCode, event);
		
	};

}
