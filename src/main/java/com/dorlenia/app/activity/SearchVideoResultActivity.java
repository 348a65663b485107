/*
 * Shows keyword search results for posts, starting from the "text" intent extra and later from
 * whatever is typed into the search box. searchDate encrypts the keyword, the page number and a
 * page size of 10 with AESUtil and sends them through HttpClientUtils. onSuccess decrypts and
 * parses the reply, maps each post into a FroumAllImageInfo and posts that page to the handler,
 * which swaps it into the list shown by SearchListAdapter. The counters mTotalSize and mLoadSize
 * persist across callbacks and decide whether a pull-up at the list bottom asks for the next page.
 * Tapping a row opens IndexCorousel with that post's id, content and title.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.dorlenia.app.params.SearchVideoParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果界面
 */
@SuppressLint("HandlerLeak")
public class SearchVideoResultActivity extends BaseActivity implements HttpClientUtils.HttpCallBack,View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	protected static final String TAG = "SearchResultActivity";
	/**
	 * Message code for the handler; the message's obj carries one parsed page of results.
	 */
	private static final int FROUMALLIMAGEINFOS = 0;
	/**
	 * Request handle from the latest searchDate call; each new search overwrites it, and onDestroy
	 * recycles it.
	 */
	private HttpClientUtils ResultHttpClient;
	private PullToRefreshListView lv_search_list;
	/** 加载的页数 */
	private int mPage;
	/**
	 * Page delivered by the most recent handler message; onItemClick reads rows from this list.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos;
	private ImageView imageView;
	private EditText et_search_text;
	private TextView tv_search;
	/** 搜索内容 */
	private String textName;
	private SearchListAdapter searchAdapter;
	/**
	 * Latest content of the search box, set by the text watcher; it stays null until the user
	 * edits the box.
	 */
	private String text;
	/**
	 * Backing list handed to SearchListAdapter; the adapter keeps this same instance, so the list
	 * is cleared and refilled in place rather than reassigned.
	 */
	private List<FroumAllImageInfo> froumAllImages=new ArrayList<FroumAllImageInfo>();
	/** 总共数据 */
	private int mTotalSize;
	/** 加载的数据 */
	private int mLoadSize;

	/**
	 * Created on the main thread with the activity, so handleMessage can touch the list view and
	 * the empty-state image after the network callback.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FROUMALLIMAGEINFOS:
				froumAllImageInfos=(List<FroumAllImageInfo>) msg.obj;
				// The list is cleared in place and then filled with the page, so the displayed
				// list always equals the newest page delivered.
				froumAllImages.removeAll(froumAllImages);
				froumAllImages.addAll(froumAllImageInfos);
				// The adapter is built once and reused; later messages only refresh it.
				if(searchAdapter == null){
					searchAdapter = new SearchListAdapter(froumAllImages,SearchVideoResultActivity.this);
				}
				// An empty page shows the empty-state image and leaves any adapter already set on
				// the list in place.
				if(froumAllImages.size()>0){
					imageView.setVisibility(View.GONE);
					lv_search_list.setAdapter(searchAdapter);
				}else{
					imageView.setVisibility(View.VISIBLE);
				}
				
				searchAdapter.notifyDataSetChanged();
				break;
			}
		};
	};

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		setStatusBlack(this);
		PushAgent.getInstance(this).onAppStart();
		// getStringExtra returns null when the extra is absent, and that value is passed on to
		// searchDate unchanged.
		textName = getIntent().getStringExtra("text");
		mPage=1;
		// Views must be bound before the first search, because the handler touches imageView and
		// lv_search_list.
		initDate();
		searchDate(textName,mPage);
	};

	private void initDate() {

		lv_search_list = (PullToRefreshListView) findViewById(R.id.lv_search_list);
		imageView = (ImageView) findViewById(R.id.css_iv_empty);

		et_search_text = (EditText) findViewById(R.id.et_search_text);
		tv_search = (TextView) findViewById(R.id.tv_search);
		et_search_text.setText(textName);
		// The watcher only records the typed text; a new search waits for a tap on tv_search.
		et_search_text.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				text = s.toString();
				if(!TextUtils.isEmpty(text)){
				}
			}
		});
		lv_search_list.setOnRefreshListener(this);
		// 模式 只从底部上拉加载
		lv_search_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Item clicks and the search button are both routed back to this activity.
		lv_search_list.setOnItemClickListener(this);
		tv_search.setOnClickListener(this);
	}

	/** 搜索数据 */
	private void searchDate(String textN,int mPage) {
		// Every parameter, including the fixed page size of 10, is sent encrypted; for example,
		// page 3 is sent as the encryption of the string "3".
		String texts = AESUtil.encrypt(textN);
		String page = AESUtil.encrypt(String.valueOf(mPage));
		String count = AESUtil.encrypt(String.valueOf(10));
		SearchVideoParams pa = new SearchVideoParams();
		pa.setCount(count);
		pa.setKeyword(texts);
		pa.setPage(page);
		// The reply arrives through onSuccess or onFailure on this activity; the handle is kept so
		// that onDestroy can recycle it.
		ResultHttpClient = HttpClientUtils.obtain(SearchVideoResultActivity.this, pa, this).send();
	}

	// 回退
		public void onBack(View view) {
			finish();
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
			String json = responseInfo.result;
			// The response body is encrypted, so it is decrypted before Gson parses it.
			String jsonNew = AESUtil.decrypt(json);
			// Snapshot of the running count, so that a parse failure below can undo the increment.
			int loadedBefore = mLoadSize;
			try{
				Gson gson = new GsonBuilder().create();
				FroumAllReq froumAllReq=gson.fromJson(jsonNew, new TypeToken<FroumAllReq>() {
	            }.getType());
				
				 // With a total of "23" and pages of 10, mLoadSize goes 10, 20, 23 over three
				 // replies; after that, a pull-up stops without a request.
				 mTotalSize = Integer.parseInt(froumAllReq.getMessage().getTotal_number());
				 mLoadSize += froumAllReq.getMessage().getList().size();
				 
				 if(froumAllReq.getCode() == 200){
					 List<ForumAllInfo> froumInfos=froumAllReq.getMessage().getList();
					 
					 // Avatar thumbnails are requested at 50 by 50.
					 int bannerW = 50;
					 int bannerH = 50;
						List<FroumAllImageInfo> pageInfos = new ArrayList<FroumAllImageInfo>();
						for(ForumAllInfo forumInfo : froumInfos){
							FroumAllImageInfo autoRoll = new FroumAllImageInfo();
							int imageBannerId = -1;
							if(!TextUtils.isEmpty(forumInfo.getProfile_image_url())){
								// profile_image_url holds a numeric image id that ImageUtils turns
								// into a sized URL; a non-numeric value throws and sends the whole
								// page to the catch block.
								imageBannerId = Integer.parseInt(forumInfo.getProfile_image_url().trim());
								String urlBannerid = ImageUtils.getImageUrl(imageBannerId,"" , bannerW, bannerH, "20");
								autoRoll.setSmallUrl(urlBannerid);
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
							
							SimpleDateFormat pattern = new SimpleDateFormat("MM月dd日    HH:mm");
							// created_at is parsed as a long and formatted as a Number, which
							// SimpleDateFormat treats as milliseconds since the epoch, in the
							// device's time zone.
							String time = pattern.format(Long.parseLong(String.valueOf(forumInfo.getCreated_at())));
							autoRoll.setmDate(time);
							pageInfos.add(autoRoll);
						}
						// The mapped page goes to the handler instead of updating views directly
						// here.
						handler.obtainMessage(FROUMALLIMAGEINFOS, pageInfos).sendToTarget();
				 
				 }
			} catch (Exception e) {
				// Any parse or mapping error rolls back mLoadSize and drops the page without
				// changing the displayed list.
				mLoadSize = loadedBefore;
				Log.e(TAG, "搜索结果解析失败", e);
			}
		}

		@Override
		public void onFailure(HttpException error, String msg, int failId) {
			// Failures are only logged; the list keeps its current content.
			switch (failId) {
			case R.id.search_one:
				Log.e(TAG, msg + "从搜索页面点击搜索时的请求服务器失败");
				break;

			default:
				break;
			}
		}

		@Override
		public void onStart(int startResId) {
			
			
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Releases the last request handle when the screen is destroyed.
			if (ResultHttpClient != null) {
				ResultHttpClient.recycle();
				ResultHttpClient = null;
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_search:
				// An empty or never-edited box does nothing, so a fresh search needs typed text.
				if(!TextUtils.isEmpty(text)){
					mPage=1;
					searchDate(text,mPage);
					// The counter and list are reset before the reply arrives, so the new keyword
					// counts from zero; for example, after all 23 results were loaded, the new
					// search makes pull-up possible again.
					mLoadSize=0;//重新搜索要置为0
					froumAllImages.removeAll(froumAllImages);
					if (searchAdapter != null) {
						searchAdapter.notifyDataSetChanged();
					}
				}
				break;
				
			default:
				break;
			}
			
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// The work runs two seconds later on the handler, so the pull-up indicator stays
			// visible until onRefreshComplete is called inside.
			handler.postDelayed(new Runnable() {
				public void run() {
					// mLoadSize counts items received so far; once it reaches the server total, no
					// request is made.
					if (mLoadSize >= mTotalSize) {
						Toast.makeText(SearchVideoResultActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
						lv_search_list.onRefreshComplete();
						return;
					}
					mPage ++;
					// A keyword typed in the box takes priority, with the intent keyword as the
					// fallback.
					if(!TextUtils.isEmpty(text)){
						  searchDate(text,mPage);
					}else{
						searchDate(textName,mPage);
					}
					searchAdapter.notifyDataSetChanged();
					lv_search_list.onRefreshComplete();
				}
			}, 2000);	
			
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// PullToRefreshListView adds header views to its inner ListView, so their count is
			// subtracted; for example, position 1 with one header gives row 0.
			int mPosition =  position - lv_search_list.getRefreshableView().getHeaderViewsCount();
			FroumAllImageInfo ai = froumAllImageInfos.get(mPosition);
			Log.d(TAG, mPosition + ai.toString()+"==="+ai.getId()+"---"+ai.getPost_id());

			Intent intent = new Intent(this,IndexCorousel.class);
			intent.putExtra("key_url", ai.getId());
			intent.putExtra("content", ai.getContent());
			intent.putExtra("title",ai.getTitle());
			startActivity(intent);
		}
		
		@Override
		public void onResume() {
			super.onResume();
			// Pairs with onPause so the analytics agent records this page's visible time.
			MobclickAgent.onResume(this);
			MobclickAgent.onPageStart("SearchResultActivity");
		}
		
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
			MobclickAgent.onPageEnd("SearchResultActivity");
		}
}
