/*
 * Shows the user's collected forum posts in a pull-to-refresh list, loaded one page at a time.
 * Each request carries the AES-encrypted token, page number and a fixed size, and is sent through
 * HttpClientUtils. onSuccess decrypts the reply, stores it in preferences under "forumNew" and
 * passes it to forumNewJson. That method turns each entry into a FroumAllImageInfo and posts the
 * page to the handler, which appends it to froumAllImageInfos, the list the adapter displays.
 * onResume clears the list and reloads page 1 through initTitle, pull-down does the same, and
 * pull-up asks for the next page while mLoadSize is below mTotalSize.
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
import com.dorlenia.app.adapter.ForumAllAdapter;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.modelList.FroumAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.MyCollectParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements HttpClientUtils.HttpCallBack,
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener,UITitleBackView.onBackImageClickListener {

	/**
	 * The message what-code under which a parsed page is handed to the handler.
	 */
	private static final int FROUMALLIMAGEINFOS = 0;
	protected static final String TAG = "MyCollectActivity";
	/**
	 * The client of the latest request, kept so onDestroy can recycle it.
	 */
	private HttpClientUtils forumNewHttpClient;
	/**
	 * The most recently parsed page, replaced on each parse before being appended to
	 * froumAllImageInfos.
	 */
	private List<FroumAllImageInfo> froumAllImages;
	private PullToRefreshListView myAllForum;
	private ForumAllAdapter forumAllAdapter;
	/**
	 * Current page number, starting at 1, reset to 1 on resume and on pull-down, and raised by
	 * pull-up.
	 */
	private int mPage;
	/** 请求总条数 */
	private int mTotalSize;

	/** 当前已加载的条数 */
	private int mLoadSize;
	@ViewInject(R.id.adviceuib)
	UITitleBackView adviceuib;
	@ViewInject(R.id.css_iv_empty)
	private ImageView imageView;

	/**
	 * Every loaded page in order. The adapter holds this same list, so it is cleared and appended
	 * to in place and never replaced.
	 */
	List<FroumAllImageInfo> froumAllImageInfos = new ArrayList<FroumAllImageInfo>();

	/**
	 * 处理子线程发过来的消息，并更新UI.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FROUMALLIMAGEINFOS:
				froumAllImages = (List<FroumAllImageInfo>) msg.obj;
				// Pages pile up, so a page-2 result lands after page 1's items.
				froumAllImageInfos.addAll(froumAllImages);
				// The adapter is made once, around the shared list, and only refreshed afterwards.
				if (forumAllAdapter == null) {
					forumAllAdapter = new ForumAllAdapter(
							froumAllImageInfos, MyCollectActivity.this);
				}

				// An empty list shows the empty-state image instead of the list.
				if (froumAllImageInfos.size() > 0) {

					imageView.setVisibility(View.GONE);
					myAllForum.setAdapter(forumAllAdapter);
				} else {
					imageView.setVisibility(View.VISIBLE);
				}
				forumAllAdapter.notifyDataSetChanged();
				// Ends the pull animation whichever branch ran.
				myAllForum.onRefreshComplete();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		setStatusBlack(this);
		ViewUtils.inject(this);
		PushAgent.getInstance(this).onAppStart();
	}

	/**
	 * Besides the title bar, this finds the list and loads page 1. It is called from onResume, so
	 * each return to the screen reloads from the start.
	 */
	private void initTitle() {
		adviceuib.setBackImageVisiale(true);
		adviceuib.setRightContentVisbile(false);
		adviceuib.setOnBackImageClickListener(this);
		adviceuib.setTitleText("我的收藏");

		myAllForum = (PullToRefreshListView) findViewById(R.id.all_collect_list);

		mPage = 1;
		initDate(mPage);
	}

	private void initDate(int mPage) {

		MyCollectParams params = new MyCollectParams();
		// With no stored token, or an empty one, no request is sent, but the pull listeners and
		// mode are still set below.
		if (PreferenceUtils.getString(this, "token") != null && !("".equals(PreferenceUtils.getString(this, "token")))) {
		String token = PreferenceUtils.getString(this, "token");

		String tokenGroup = AESUtil.encrypt(token);
		// Width and height are fixed at 210 and encrypted like every other field.
		String forum_width = AESUtil.encrypt("210");
		String forum_height = AESUtil.encrypt("210");
		String forum_page = AESUtil.encrypt(String.valueOf(mPage));
		params.setHeight(forum_height);
		params.setWidth(forum_width);
		params.setPage(forum_page);
		params.setToken(tokenGroup);
		params.setAndroid("android");
		Log.d(TAG, "初始化我的收藏网络请求成功");
		
		forumNewHttpClient = HttpClientUtils.obtain(this, params, this)
				.send();
	
		}
		// 下拉动作监听
		myAllForum.setOnRefreshListener(this);
		// 顶部刷新和底部刷新都有的模式的
		myAllForum.setMode(PullToRefreshBase.Mode.BOTH);
		// 监听事件
		myAllForum.setOnItemClickListener(this);
	
	}

	/**
	 * 解析json数据
	 * 
	 * @param forumNew
	 */
	@SuppressLint("SimpleDateFormat")
	private void forumNewJson(String forumNew) {
		// Any exception during parsing is caught below, which ends the pull animation and leaves
		// the list as it was.
		try {
			GsonBuilder g = new GsonBuilder();
			Gson gson = g.create();
			FroumAllReq froumAllReq = gson.fromJson(forumNew, 
					new TypeToken<FroumAllReq>() {
					}.getType());
			// Both counters are updated before the code is checked, so a reply whose code is not
			// 200 still sets mTotalSize and adds its list size to mLoadSize. A total_number that
			// is not numeric throws here.
			mTotalSize = Integer.parseInt(froumAllReq.getMessage()
					.getTotal_number());
			
			mLoadSize += froumAllReq.getMessage().getList()
					.size();
			if (froumAllReq.getCode() == 200) {
				List<ForumAllInfo> froumInfos = froumAllReq.getMessage()
						.getList();
				// Avatar URLs are built at 50x50 from profile_image_url, which must hold an
				// integer after trimming, and entries without one get no small URL.
				int bannerWidth = 50;
				int bannerHeight = 50;
				froumAllImages = new ArrayList<FroumAllImageInfo>();
				for (ForumAllInfo forumInfo : froumInfos) {
					FroumAllImageInfo autoRoll = new FroumAllImageInfo();
					String profile_image_url = forumInfo.getProfile_image_url();
					if (!TextUtils.isEmpty(profile_image_url)) {
						String url = ImageUtils.getImageUrl(
								Integer.parseInt(profile_image_url.trim()), "",
								bannerWidth, bannerHeight, "20");
						autoRoll.setSmallUrl(url);
					}
					autoRoll.setUser_name(forumInfo.getUser_name());
					autoRoll.setTitle(forumInfo.getTitle());
					autoRoll.setCover_list(forumInfo.getCover_list());
					autoRoll.setImageUrl(forumInfo.getCover());
					autoRoll.setContent(forumInfo.getContent());
					autoRoll.setId(forumInfo.getId());
					autoRoll.setPost_id(forumInfo.getPost_id());
					autoRoll.setGroupName(forumInfo.getGroup_name());
					autoRoll.setSource_id(forumInfo.getSource_id());
					autoRoll.setPost_total(forumInfo.getPost_total());
					autoRoll.setViews_total(forumInfo.getViews_total());

					// created_at holds seconds, and DateUtils needs milliseconds, so "60" becomes
					// 60000.
					long time1 = Long.parseLong(forumInfo.getCreated_at()) * 1000;
					String time = DateUtils.formatDateTime(this, time1,
							DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setmDate(time);
					froumAllImages.add(autoRoll);
				}
				// The page goes through the handler, so only handleMessage touches the shared list
				// and the adapter.
				handler.obtainMessage(FROUMALLIMAGEINFOS, froumAllImages)
						.sendToTarget();
			}
		} catch (Exception e) {
			Log.e(TAG, "我的收藏数据解析失败", e);
			myAllForum.onRefreshComplete();
		}

	}

	/**
	 * 网络请求成功后返回
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {

		String info = responseInfo.result;
		String forumNew = AESUtil.decrypt(info);
		// The decrypted body is stored under "forumNew" before parsing, even if parsing then
		// fails.
		PreferenceUtils.setString(this, "forumNew", forumNew);
		forumNewJson(forumNew);

	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		Log.e(TAG, msg + "我的收藏的返回数据失败");
		myAllForum.onRefreshComplete();

	}

	@Override
	public void onStart(int accessId) {

	}

	/**
	 * Activity销毁时释放网络请求
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles the last stored client, then clears the reference.
		if (forumNewHttpClient != null) {
			forumNewHttpClient.recycle();
			forumNewHttpClient = null;
		}
	}

	/**
	 * 下拉刷新的操作
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// After a one-second delay this reloads page 1. Unlike initDate, it sends the request
		// without checking that a token is stored.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 清空已有数据，重新加载第一页
				froumAllImageInfos.clear();
				if (forumAllAdapter != null) {
					forumAllAdapter.notifyDataSetChanged();
				}
				// Counting restarts so the pull-up check compares only pages loaded since this
				// reload.
				mLoadSize = 0;
				mPage = 1;
	
				MyCollectParams params = new MyCollectParams();
		
				String token = PreferenceUtils.getString(MyCollectActivity.this, "token");

				String tokenGroup = AESUtil
						.encrypt(token);
				String forum_width = AESUtil.encrypt("210");
				String forum_height = AESUtil.encrypt("210");
				String forum_page = AESUtil.encrypt(String.valueOf(1));
				params.setHeight(forum_height);
				params.setWidth(forum_width);
				params.setPage(forum_page);
				params.setToken(tokenGroup);
				params.setAndroid("android");
				Log.d(TAG, "初始化我的收藏网络请求成功");
				forumNewHttpClient = HttpClientUtils.obtain(
						MyCollectActivity.this, params, MyCollectActivity.this)
						.send();
			}
		}, 1000);
	}

	/**
	 * 上拉加载的操作
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// 首先根据已经加载的条数，判断是否还有更多的数据
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(MyCollectActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					myAllForum.onRefreshComplete();
				} else {
					// 当可以肯定后面的服务器还有更多数据的时候,进行网络请求,并追加最新的数据.
					mPage++;
					// initDate sends the request and sets the listeners and mode again. The two
					// calls after it run as soon as it returns, and the new page's items are
					// appended when the handler processes the parsed result.
					initDate(mPage);
					forumAllAdapter.notifyDataSetChanged();
					myAllForum.onRefreshComplete();
				}
			}
		}, 1000);

	}

	/**
	 * 设置ListView 子元素的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 减去列表头部视图的数量
		if (true) {
			// The list's header rows take up positions, so they are subtracted to index
			// froumAllImageInfos. With one header, row 1 maps to item 0.
			position -= myAllForum.getRefreshableView()
					.getHeaderViewsCount();
		}
		FroumAllImageInfo froumAllImageInfo = froumAllImageInfos.get(position);
		Log.d(TAG,
				position + froumAllImageInfo.toString() + "==="
						+ froumAllImageInfo.getSource_id() + "---"
						+ froumAllImageInfo.getPost_id());
		Intent intent = new Intent(this,
				IndexCorousel.class);
		// The post's source_id is passed under "key_url", along with its content and title.
		intent.putExtra("key_url", froumAllImageInfo.getSource_id());
		intent.putExtra("content", froumAllImageInfo.getContent());
		intent.putExtra("title", froumAllImageInfo.getTitle());
		startActivity(intent);

	}
	@Override
	public void onResume() {
		super.onResume();
		// Clearing here plus initTitle below means every resume shows a freshly loaded page 1
		// rather than the old list.
		froumAllImageInfos.clear();
		if (forumAllAdapter != null) {
			forumAllAdapter.notifyDataSetChanged();
		}
		mLoadSize = 0;
		initTitle();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MyCollectActivity"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MyCollectActivity");
	}

	@Override
	public void onBackImageClick() {
		finish();
	}
}
