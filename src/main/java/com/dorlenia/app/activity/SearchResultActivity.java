/*
 * Shows server search results for a term and pages through them when the user pulls up. The term
 * from the intent and the page number are encrypted with AESUtil and sent through HttpClientUtils.
 * onSuccess decrypts the JSON, maps each ForumAllInfo to a FroumAllImageInfo and posts the page to
 * handler, which puts it into the list shown by the adapter. mPage, mLoadSize and mTotalSize
 * together decide whether another page is requested. The search button restarts at page 1 with the
 * edited term, and tapping a row opens IndexCorousel with that row's id, content and title.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.SearchListAdapter;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.modelList.FroumAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.SearchTextParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class SearchResultActivity extends BaseActivity implements HttpClientUtils.HttpCallBack, View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener {
	protected static final String TAG = "SearchResultActivity";
	private ImageView imageView;
	private EditText et_search_text;
	private TextView tv_search;
	/**
	 * textName is the term from the intent; text is set only by the watcher and stays null until
	 * the user edits the box, so paging falls back to textName while it is empty.
	 */
	private String textName,text;
	private PullToRefreshListView lv_search_list;
	private SearchListAdapter searchAdapter;
	// 列表展示的数据
	private List<FroumAllImageInfo> froumAllImages = new ArrayList<FroumAllImageInfo>();
	/**
	 * Holds the page last handled by handler; row clicks index into this list.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos;
	// 消息
	private static final int FROUMALLIMAGEINFOS = 0;
	// 请求服务器的对象
	private HttpClientUtils ResultHttpClient;
	// 页指数
	private int mPage;
	// 当前加载展示的item数量
	private int mLoadSize;
	// 服务器一共能提供的item数量
	private int mTotalSize;

	/**
	 * Created on the thread that builds the activity, so pages posted from onSuccess are applied
	 * on the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case FROUMALLIMAGEINFOS:
				froumAllImageInfos = (List<FroumAllImageInfo>) msg.obj;
				// Each delivered page replaces the rows on screen rather than adding to them.
				froumAllImages.removeAll(froumAllImages);
				froumAllImages.addAll(froumAllImageInfos);
				// The adapter wraps froumAllImages itself, so it is made only once and later pages
				// reach it by changing that list.
				if (searchAdapter == null) {
					searchAdapter = new SearchListAdapter(froumAllImages,
							SearchResultActivity.this);
				}
				// An empty page shows the css_iv_empty image instead of binding the list.
				if (froumAllImages.size() > 0) {
					imageView.setVisibility(View.GONE);
					lv_search_list.setAdapter(searchAdapter);
				}else {
					imageView.setVisibility(View.VISIBLE);
				}
				searchAdapter.notifyDataSetChanged();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		setStatusBlack(this);
		PushAgent.getInstance(this).onAppStart();	

		textName = getIntent().getStringExtra("text");
		// Paging starts at 1, and onClick resets it to 1 for a new term.
		mPage = 1;
		initDate();
		searchDate(textName, mPage);
	}

	private void initDate() {
		lv_search_list = (PullToRefreshListView) findViewById(R.id.lv_search_list);
		imageView=(ImageView) findViewById(R.id.css_iv_empty);
		et_search_text = (EditText) findViewById(R.id.et_search_text);
		tv_search = (TextView) findViewById(R.id.tv_search);
		// The text is set before the watcher is added, so it does not fill text.
		et_search_text.setText(textName);
		et_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				text = s.toString();
				if (!TextUtils.isEmpty(text)) {

				} else {

				}
			}
		});

		lv_search_list.setOnRefreshListener(this);
		// Only pull-up is enabled, and onPullDownToRefresh is empty.
		lv_search_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lv_search_list.setOnItemClickListener(this);
		tv_search.setOnClickListener(this);
	}

	private void searchDate(String textN, int mPage) {
		SearchTextParams params = new SearchTextParams();
		// Keyword and page number are sent as AESUtil ciphertext, while the "android" field is set
		// as plain text.
		String texts = AESUtil.encrypt(textN);
		String page = AESUtil.encrypt(String.valueOf(mPage));
		AESUtil.encrypt(String.valueOf(10));
		params.setKeyword(texts);
		params.setPage(page);
		params.setAndroid("android");
		
		Log.d("testSearch", textN);
		// The client is kept so onDestroy can recycle it; each call replaces the previous
		// reference.
		ResultHttpClient = HttpClientUtils.obtain(this, params, this).send();
		
	}

	public void onBack(View v) {

		finish();
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int id) {
		String json = responseInfo.result;
		String jsonNew = AESUtil.decrypt(json);//解密
		try {
			Gson gson = new GsonBuilder().create();
			
			FroumAllReq froumAllReq = gson.fromJson(jsonNew, new TypeToken<FroumAllReq>() {
			}.getType());
			
			// 获取服务器返回的item总数
			mTotalSize = Integer
					.parseInt(froumAllReq.getMessage().getTotal_number());
			
			// Only code 200 delivers a page, and any other code leaves the list and mLoadSize
			// unchanged, although mTotalSize is already updated above.
			if (froumAllReq.getCode() == 200) {
				List<ForumAllInfo> froumInfos = froumAllReq.getMessage().getList();
				int bannerWidth = 50;
				int bannerHeight = 50;
				
				List<FroumAllImageInfo> froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
				for (ForumAllInfo forumInfo : froumInfos) {
					FroumAllImageInfo autoRoll = new FroumAllImageInfo();
					if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
						
						// profile_image_url holds a numeric image id; a value that does not parse
						// throws into the catch below, which drops the whole page and shows the
						// failure toast.
						int imageBannerId = Integer.parseInt(forumInfo.getProfile_image_url().trim());
						// Requests a 50x50 image URL for that id; rows without an id get no small
						// URL.
						String url = ImageUtils.getImageUrl(imageBannerId, "",bannerWidth, bannerHeight, "20");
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
						autoRoll.setPost_total(forumInfo.getPost_total());
						autoRoll.setViews_total(forumInfo.getViews_total());

						SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日    HH:mm");
						// created_at is read as epoch milliseconds, and SimpleDateFormat.format
						// accepts the Long as a Number, rendering month, day, hour and minute in
						// the device's default time zone.
						String dateString = formatter.format(Long.parseLong(String.valueOf(forumInfo.getCreated_at())));
						autoRoll.setmDate(dateString);

						froumAllImageInfos.add(autoRoll);
					}
				// mLoadSize表示当前已经加载的条目数;
				mLoadSize += froumInfos.size();
				// mLoadSize above counts rows received across pages; for example, pages of 10, 10
				// and 5 against a total_number of 25 reach 25, which stops further paging.
				handler.obtainMessage(FROUMALLIMAGEINFOS, froumAllImageInfos).sendToTarget();
				  
			}
		} catch (Exception e) {
			// Any decrypt, parse or mapping error ends here and shows a failure toast without
			// changing the list.
			Log.e(TAG, "搜索结果解析失败", e);
			Toast.makeText(SearchResultActivity.this, "加载失败",
					Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onFailure(HttpException error, String msg, int id) {
		
		switch (id) {
		// Only failures whose id is R.id.search_one are logged; any other failure passes silently.
		case R.id.search_one:
			Log.e(TAG, msg+"从搜索页面点击搜索时的请求服务器失败");
			break;
		}
		
	}
	@Override
	public void onStart(int id) {

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the last client created by searchDate and clears the reference.
		if(ResultHttpClient !=null){
			ResultHttpClient.recycle();
			ResultHttpClient =null;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			// Uses only text edited on this screen, so if the box was never edited the button does
			// nothing.
			if (!TextUtils.isEmpty(text)) {
				mPage = 1;
				searchDate(text, mPage);
				// The counter and rows are reset for the new term while the page-1 request is
				// pending, and the response then fills the list again.
				mLoadSize = 0;
				froumAllImages.removeAll(froumAllImages);
				if (searchAdapter != null) {
					searchAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Waits 2000 ms on the UI handler before deciding whether to load more.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// For example, with a total of 25 and 20 rows loaded, 20 < 25, so page 3 is
				// requested; once 25 are loaded the toast appears instead.
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(SearchResultActivity.this, "没有更多数据",
							Toast.LENGTH_SHORT).show();
					lv_search_list.onRefreshComplete();
				} else {
					// 再次上拉加载 加载下一页数据了！！！！
					mPage++;	// 页码 +1
					if (!TextUtils.isEmpty(text)) {
						searchDate(text, mPage);
					}else {
						searchDate(textName, mPage);
					}
					// The refresh indicator closes right away, and the new rows arrive later
					// through handler.
					searchAdapter.notifyDataSetChanged();

					lv_search_list.onRefreshComplete();
				}
			}
		}, 2000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// PullToRefreshListView counts its header views in position, so they are subtracted; with
		// one header, a click at 1 gives index 0.
		position -=lv_search_list.getRefreshableView().getHeaderViewsCount();
		// Reads from froumAllImageInfos, the page last handled, whose rows match froumAllImages
		// after each message.
		FroumAllImageInfo froumAllImageInfo = froumAllImageInfos.get(position);
		Log.d(TAG, position+froumAllImageInfo.toString()+"==="+froumAllImageInfo.getId()+"---"+froumAllImageInfo.getPost_id());
		Intent intent = new Intent(this, IndexCorousel.class);
		intent.putExtra("key_url",froumAllImageInfo.getId());
		intent.putExtra("content",froumAllImageInfo.getContent());
		intent.putExtra("title",froumAllImageInfo.getTitle());
		startActivity(intent);
	}
	//*********************************页面开始*************************************************************
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SearchResultActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SearchResultActivity");
	}
	//*********************************页面结束*************************************************************
}
