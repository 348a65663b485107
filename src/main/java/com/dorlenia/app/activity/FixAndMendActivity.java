/*
 * Shows a paged list of repair posts under a header image. onCreate wires the header and the
 * pull-to-refresh list, and initData sends the first request. onSuccess decrypts each response,
 * pauses one second on a worker thread, then hands it to processJson on the UI thread. processJson
 * creates the adapter over the first page's list or appends later pages to that same list,
 * advancing mPage, which onPullUpToRefresh encrypts into the next request until an empty page sets
 * mLastPage. After the first page, a scroll listener fades the title bar's background in as the
 * list scrolls down.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.FixInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.FixParams;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.List;

/**
 * Serves as the callback for its own HTTP requests, the list's pull events and the back button's
 * clicks.
 */
public class FixAndMendActivity extends BaseActivity implements
		HttpClientUtils.HttpCallBack,
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
	@ViewInject(R.id.fixandmend_listview)
	private PullToRefreshListView mListView;
	private FixAdapter mFixAdapter;
	private FixParams mParams;
	/**
	 * Page number sent with the next pull-up request; it starts at 1 and only processJson advances
	 * it, after a page arrives.
	 */
	private int mPage = 1;
	private FixInfo mFixInfo;
	/**
	 * Backing list for FixAdapter; it is taken from the first response and then extended in place,
	 * so the adapter sees appended pages.
	 */
	private List<com.dorlenia.app.bean.FixInfo.MendAndFixInfo> mFixAndMend;
	private HttpClientUtils net_HttpClient;
	@ViewInject(R.id.ip_iv_header)
	private ImageView IpIvHeader;
	private BitmapCache mBitmapCache;
	private RequestQueue mQueue;
	private ImageLoader imageLoader;
	/**
	 * Set once a later page comes back empty; after that, pull-up only closes the refresh
	 * indicator.
	 */
	private boolean mLastPage;
	@ViewInject(R.id.tab_iv_back)
	private ImageView mIvBack;
	@ViewInject(R.id.tab_layout_base)
	private RelativeLayout mBaseLayout;
	@ViewInject(R.id.tab_tv_send)
	private TextView mTvSend;
	@ViewInject(R.id.tab_tv_title)
	private TextView mTvTitle;
	private int mBackGroundColor = 0x31343B;
	private int firstVisibleItem1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixandmend);
		setStatusBlack(this); // 强制改为黑色状态栏
		ViewUtils.inject(this);
		View topView = View.inflate(FixAndMendActivity.this,
				R.layout.activity_fixmend_header, null);
		// Injects the header layout's views into this activity's fields, which is how IpIvHeader
		// is bound before it is used below.
		ViewUtils.inject(FixAndMendActivity.this, topView);
		PushAgent mPushAgent = PushAgent.getInstance(FixAndMendActivity.this);
		mPushAgent.onAppStart();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes the header drawable at half its width and height, a quarter of the pixels.
		options.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.fix, options);
		IpIvHeader.setImageBitmap(bitmap);
		mListView.getRefreshableView().addHeaderView(topView);
		// Only pull-up is enabled, so pull-down does nothing here and loading proceeds page by
		// page.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListView.setOnRefreshListener(this);
		mListView.setEmptyView(findViewById(R.id.ip_loading));
		DisplayMetrics dm = new DisplayMetrics();
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// 获得屏幕高度
		int height = getWindowManager().getDefaultDisplay().getHeight();
		ViewGroup.LayoutParams mParams = IpIvHeader.getLayoutParams();
		// Makes the header image 65% of the screen width tall, e.g. 702 px on a 1080 px wide
		// screen; the local mParams here hides the field of the same name.
		mParams.height = ((int) (width * 0.65));
		IpIvHeader.setLayoutParams(mParams);
		initView();
		initData();

	}

	private void initData() {
		mParams = new FixParams();
		mBitmapCache = BitmapCache.getInstance();
		mQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(mQueue, mBitmapCache);
		// The first request carries a fresh FixParams with no page assigned here; its response is
		// the one that creates the adapter.
		HttpClientUtils
				.obtain(FixAndMendActivity.this, mParams, FixAndMendActivity.this)
				.send();

	}

	private void initView() {
		mTvSend.setVisibility(View.GONE);
		mTvTitle.setText("拆修系列");
		mBaseLayout.setBackgroundColor(mBackGroundColor);
		mIvBack.setOnClickListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next page request goes out one second after the pull, posted on a handler of the UI
		// thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mLastPage) {
					mListView.onRefreshComplete();
					return;
				}
				try {
					FixParams mFixParams = new FixParams();
					// The page number is sent as an encrypted decimal string, e.g. mPage 3 is
					// encrypted as "3".
					mFixParams.page = AESUtil.encrypt("" + mPage);
					net_HttpClient = HttpClientUtils.obtain(
							FixAndMendActivity.this, mFixParams,
							FixAndMendActivity.this).send();
				} catch (Exception e) {
				}

			}
		}, 1000);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {

		// Only access id 120 is handled; any other id leaves the list untouched.
		switch (accessId) {
		case 120:
			try {
				String JsonFix_En = responseInfo.result;
				// The body arrives encrypted and is decrypted before parsing; if decryption
				// throws, this response is dropped.
				final String JsonFix = AESUtil.decrypt(JsonFix_En);
				// Parsing waits one second on a background thread and then runs processJson on the
				// UI thread, because the adapter and list views must be touched there.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								processJson(JsonFix);
							}
						});

					}
				}).start();
			} catch (Exception e) {

			}

			// The refresh indicator is closed right away, before the delayed processJson runs.
			mListView.onRefreshComplete();
			break;
		}

	}

	private void processJson(String jsonFix) {
		Gson gson = new Gson();
		try {
			// A parse failure or a missing message or list field is swallowed and leaves the list
			// as it was.
			mFixInfo = gson.fromJson(jsonFix, FixInfo.class);
			// The adapter doubles as the first-page flag: the first response creates it and
			// installs the scroll listener, and later responses append.
			if (mFixAdapter == null) {
				mFixAndMend = mFixInfo.message.list;
				mFixAdapter = new FixAdapter();

				mListView.setAdapter(mFixAdapter);
				initListenner();
				// On the first page mPage moves from 1 to 2 whatever the list size, so an empty
				// first page does not set mLastPage.
				mPage++;
			} else {
				mFixAndMend.addAll(mFixInfo.message.list);
				mFixAdapter.notifyDataSetChanged();
				// An empty later page marks the end; otherwise the next pull-up asks for the
				// following page.
				if (mFixInfo.message.list.size() == 0) {
					mLastPage = true;
				} else {
					mPage++;
				}

			}
		} catch (Exception e) {
		}

	}
	private void initListenner() {
		mListView.setOnScrollListener(new  AbsListView.OnScrollListener(){  
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {  
	        	
	        	// Child 0 is the first visible row, whose top is zero or negative once it scrolls
	        	// partly off.
	        	View c = mListView.getRefreshableView().getChildAt(0); //获取子View  
	        	if (c == null) {
	        		return;
	        	}
	        	int top = c.getTop();  
	        	LogUtils.d("第一个条目的高度" + c.getHeight());
	        	 View c1 = mListView.getRefreshableView().getChildAt(1); //获取子View  
	        	 if (c1 == null) {
	        		 return;
	        	 }
	        	 LogUtils.d("第二个条目的高度" + c1.getHeight());
	        	 // Estimates the scroll distance as the hidden part of the first visible row plus
	        	 // firstVisibleItem rows of the second child's height. E.g. top -50, a second
	        	 // child 300 tall and firstVisibleItem 5 give 50 + 1500 = 1550, which becomes 350
	        	 // after subtracting 1200, so the 0x44 step is the last to apply.
	        	 int hightMyGet = -top+c1.getHeight()*firstVisibleItem;
	        	 LogUtils.d("mListView.getScrollY()" +hightMyGet);
	        	 firstVisibleItem1 = firstVisibleItem;
	        	 LogUtils.d("firstVisibleItem" + firstVisibleItem);
	        	hightMyGet =  hightMyGet - 1200 ;
	        	// Each later check overrides the earlier ones, so the highest threshold passed
	        	// wins. All colors share RGB 31343B, and only the alpha byte rises, reaching fully
	        	// opaque above 1100. A value of exactly 100 matches no check and keeps the
	        	// previous color.
	        	if ( hightMyGet < 100) {
	        		mBaseLayout.setBackgroundColor(0x1031343B);
	        	}
	        	if ( hightMyGet > 100) {
		        		mBaseLayout.setBackgroundColor(0x1531343B);
		        	}
	        	if ( hightMyGet > 200) {
		        		mBaseLayout.setBackgroundColor(0x2231343B);
		        	}
	        	if ( hightMyGet > 300) {
		        		mBaseLayout.setBackgroundColor(0x4431343B);
		        	}
	        	if ( hightMyGet > 400) {
		        		mBaseLayout.setBackgroundColor(0x6631343B);
		        	}
	        	if ( hightMyGet > 500) {
		        		mBaseLayout.setBackgroundColor(0x8831343B);
		        	}
	        	if ( hightMyGet > 600) {
		        		mBaseLayout.setBackgroundColor(0xAA31343B);
		        	}
	        	if ( hightMyGet > 700) {
		        		mBaseLayout.setBackgroundColor(0xBB31343B);
		        	}
	        	if ( hightMyGet > 800) {
		        		mBaseLayout.setBackgroundColor(0xCC31343B);
		        	}
	        	if ( hightMyGet > 900) {
		        		mBaseLayout.setBackgroundColor(0xEE31343B);
		        	}
	        	if ( hightMyGet > 1100) {
		        		mBaseLayout.setBackgroundColor(0xFF31343B);
		        	}
	        	
	        }  
	  
	        public void onScrollStateChanged(AbsListView view, int scrollState) {  
	        }  
	    }); 
		
		
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Any failed request, including one for a later page, shows a toast and closes the
		// activity.
		Toast.makeText(FixAndMendActivity.this, R.string.failed_net_request,
				Toast.LENGTH_SHORT).show();
		mListView.onRefreshComplete();
		FixAndMendActivity.this.finish();
	}

	@Override
	public void onStart(int accessId) {

	}

	/**
	 * Holder bound to one inflated row; it stores itself as the row's tag so that getView can
	 * reuse it for recycled rows.
	 */
	private class ViewHolder_Fix {
		View convertView;
		@ViewInject(R.id.fixandmend_iv_head)
		CircleImageView iv_head;
		@ViewInject(R.id.fixandmend_tv_user)
		TextView tv_user;
		@ViewInject(R.id.fixandmend_tv_title)
		private TextView tv_title;
		@ViewInject(R.id.fixandmend_tv_time)
		private TextView tv_time;
		@ViewInject(R.id.fixandmend_iv_cover)
		ImageView iv_cover;

		public ViewHolder_Fix(View convertView) {
			super();
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}

	}

	private class FixAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mFixAndMend != null ? mFixAndMend.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			return mFixAndMend.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder_Fix mHolder;
			// Rows are inflated once and then recycled, and the holder travels with the view
			// through its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(FixAndMendActivity.this)
						.inflate(R.layout.item_ip_fixmend, null);
				mHolder = new ViewHolder_Fix(convertView);
			} else {
				mHolder = (ViewHolder_Fix) convertView.getTag();
			}
			final FixInfo.MendAndFixInfo bean = mFixAndMend.get(position);
			int picId = 0;
			try {
				// A missing or non-numeric profile_image_url leaves picId at 0, which is still
				// passed to ImageUtils.getImageUrl.
				picId = Integer.parseInt(bean.profile_image_url);
			} catch (Exception e) {
			}
			try {
				String headImageUrl = ImageUtils.getImageUrl(picId, "", 40, 40,
						"20");

				LogUtils.d("获得" + position + "用户头像的路径" + headImageUrl);
				// Tagging the view with its URL lets the listener drop a bitmap that arrives after
				// the row has been recycled for another item.
				mHolder.iv_head.setTag(headImageUrl);
				ImageLoader.ImageListener listener_head = getImageListener(mHolder.iv_head,
						R.drawable.def_bg_headinmage,
						R.drawable.def_bg_headinmage, headImageUrl);
				imageLoader.get(headImageUrl, listener_head);
				mHolder.tv_user.setText(bean.username);
				mHolder.tv_title.setText(bean.title);
				String label = "";
				try {
					// created_at is in seconds and is scaled to milliseconds; an unparsable value
					// leaves the date blank.
					label = DateUtils.formatDateTime(
							getApplicationContext(),
							Long.parseLong(bean.created_at) * 1000,
							DateUtils.FORMAT_SHOW_DATE);
				} catch (Exception e) {
				}
				mHolder.tv_time.setText(label);
				mHolder.iv_cover.setTag(bean.cover);
				ImageLoader.ImageListener listener_cover = getImageListener(
						mHolder.iv_cover, R.drawable.def_bg_headinmage,
						R.drawable.def_bg_headinmage, bean.cover);
				imageLoader.get(bean.cover, listener_cover);
			} catch (Exception e) {

			}

			// A new listener is set on each bind, so a recycled row opens the item it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(FixAndMendActivity.this,
							IndexCorousel.class);
					intent.putExtra("key_url", bean.thread_id);
					intent.putExtra("title", bean.title);
					startActivity(intent);

				}
			});
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a Volley listener that shows defaultImageResId while no bitmap is available,
	 * errorImageResId on failure, and the bitmap only if the view's tag still equals url. A
	 * resource id of 0 leaves the view unchanged in that case.
	 */
	public static ImageLoader.ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,
			final String url) {
		return new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					// The tag is compared after trimming, so a tag with spaces around url still
					// matches.
					String urlTag = (String) view.getTag();
					if (urlTag == null || !urlTag.trim().equals(url))
						return;
					view.setImageBitmap(response.getBitmap());
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}

		};
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Analytics session and page tracking here are paired with the matching end calls in
		// onPause.
		MobclickAgent.onPageStart("FixAndMendActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("FixAndMendActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the image request queue created in initData; it is null if onCreate never reached
		// initData.
		if (mQueue != null) {
			mQueue.stop();
		}
	}
}
