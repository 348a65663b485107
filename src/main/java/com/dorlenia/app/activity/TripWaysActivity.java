/*
 * Shows a paged list of trip equipment posts that the server sends encrypted, decrypted with
 * AESUtil and parsed with Gson into TripInfo, under a header image and a title bar. onCreate
 * builds the views and sends the first request from initData; later pages are requested when the
 * user pulls up from the list end. processJson builds the adapter on the first response and
 * appends to the same list afterwards, advancing mPage. Once data is shown, a scroll listener
 * raises the alpha of the title bar background with scroll distance. Row images load through a
 * Volley ImageLoader over the shared BitmapCache, and each listener checks the view tag so a
 * recycled row never shows another row's picture.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.TripInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpClientUtils.HttpCallBack;
import com.dorlenia.app.params.TripParams;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.UITitleBackView;

import java.util.List;

/**
 * HttpClientUtils reports results through the HttpCallBack methods, and the pull-to-refresh list
 * calls the OnRefreshListener2 methods.
 */
public class TripWaysActivity extends BaseActivity implements HttpCallBack,OnRefreshListener2<ListView> {

	// view
	@ViewInject(R.id.adviceuib)
	UITitleBackView adviceuib;

	@ViewInject(R.id.tab_tv_title)
	private TextView mTvTitle;

	@ViewInject(R.id.tab_tv_send)
	private TextView mTvSend;

	@ViewInject(R.id.tab_iv_back)
	private ImageView mIvBack;

	@ViewInject(R.id.tripways_listview)
	private PullToRefreshListView mListView;
	
	@ViewInject(R.id.ip_iv_header)
	private ImageView IpIvHeader;
	
	@ViewInject(R.id.tab_layout_base)
	private RelativeLayout mBaseLayout;
	
	
	


	// 变量

	private TripInfo mTripInfo;
	/**
	 * Holds the list object from the first response; later pages are appended to it, so the
	 * adapter always reads this one list.
	 */
	private List<TripInfo.TripAndEquirement> mTripEquirement;

	private TripAdapter mTripAdapter;
	private ImageLoader imageLoader;
	/**
	 * Next page to ask for. The first response moves it from 1 to 2, so the first pull-up sends
	 * "2"; an empty later page leaves it unchanged.
	 */
	private int mPage = 1;
	private RequestQueue mQueue;
	// 存放头像 图片的内存
	private BitmapCache mBitmapCache;

	private HttpClientUtils net_HttpClient;
	/* 判断是否是最后一页 */
	private boolean mLastPage;
	private int firstVisibleItem1;
	
	/**
	 * The top byte, which is alpha, is zero, so the title bar starts fully transparent over the
	 * header image.
	 */
	private int mBackGroundColor = 0x31343b;
	
	private int screenWidth;
	private int screenHeight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tripways);
		super.onCreate(savedInstanceState);
		//设置黑色字体的状态栏
		setStatusBlack(this);
		
	    // The second inject looks up this activity's fields inside topView, which is how header
	    // fields such as IpIvHeader get filled before they are used below.
	    ViewUtils.inject(this);
		// Only pulling up from the list end is enabled, matching onPullUpToRefresh as the only
		// refresh handler with a body.
		mListView.setMode(Mode.PULL_FROM_END);
		View topView = View.inflate(this, R.layout.activity_tripways_header,
				null);
		ViewUtils.inject(this, topView);
		
		PushAgent.getInstance(this).onAppStart();
		
		BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 2 decodes at half width and half height, a quarter of the pixels.
        options.inSampleSize = 2;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trip, options);
        IpIvHeader.setImageBitmap(bitmap);
        DisplayMetrics dm = new DisplayMetrics();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams mParams = IpIvHeader.getLayoutParams();  
        // Header height is 65% of screen width; for example 1080 px wide gives 702 px.
        mParams.height = (int) (screenWidth*0.65);
        IpIvHeader.setLayoutParams(mParams);  
        
        
		// The header takes adapter position 0 of the inner ListView, ahead of every data row.
		mListView.getRefreshableView().addHeaderView(topView);
		mListView.setOnRefreshListener(this);
		// The loading view stays shown while the adapter reports zero items.
		mListView.setEmptyView(findViewById(R.id.ip_loading));

		initView();
		initData();
	}
	
	private void initListenner() {

		// 返回界面监听
		mIvBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		  // Attached from processJson on the first response, so it runs only once rows exist.
		  mListView.setOnScrollListener(new OnScrollListener() {  
	            //触屏监听  
			  @Override  
	            public void onScrollStateChanged(AbsListView view, int scrollState) {  
	            }  

	            @Override  
	            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {  
	            	//第一个条目的顶部坐标
	            	
	            	View c = mListView.getRefreshableView().getChildAt(1); // 第一个条目的布局  
					if (c == null) {
						return;
					}
					int top = c.getTop();	
					LogUtils.d("第一个条目的高度"+c.getHeight());
					View c2 = mListView.getRefreshableView().getChildAt(2);
					if (c2 == null) {
						return;
					}
					// Estimates the scroll distance from the offset of child 1 plus whole rows
					// scrolled past. For example, top -40, row height 300 and firstVisibleItem 1
					// give 340, then 510 after the 1.5 factor, which selects the 0x88 alpha.
					int top1 = -top + (c2.getHeight() * firstVisibleItem);
					firstVisibleItem1 = firstVisibleItem;
					LogUtils.d("firstVisibleItem"+firstVisibleItem);
					top1 = (int) (top1*1.5);
					
					
					
					// The tests run in ascending order with no else, so the last one that holds
					// sets the colour; alpha stays 0 up to 200 and reaches 0xFF past 1100.
					if(top1 < 100){
						mBaseLayout.setBackgroundColor(0x31343b);
					}
					if(top1 > 100){
						mBaseLayout.setBackgroundColor(0x31343b);
					}	
					if(top1 > 200){
						mBaseLayout.setBackgroundColor(0x2231343b);
					}
					if(top1 > 300){
						mBaseLayout.setBackgroundColor(0x4431343b);
					}
					if(top1 > 400){
						mBaseLayout.setBackgroundColor(0x6631343b);
					}
					if(top1 > 500){
						mBaseLayout.setBackgroundColor(0X8831343B);
					}
					if(top1 > 600){
						mBaseLayout.setBackgroundColor(0XAA31343B);
					}
					if(top1 > 700){
						mBaseLayout.setBackgroundColor(0XBB31343B);
					}
					if(top1 > 800){
						mBaseLayout.setBackgroundColor(0XCC31343B);
					}
					if(top1 > 900){
						mBaseLayout.setBackgroundColor(0XEE31343B);
					}
					if(top1 > 1100){
						mBaseLayout.setBackgroundColor(0XFF31343B);
					}
	            	
	            	
	            	
	            } 
	        });  

	}



	/**
	 * 网络请求数据
	 */
	private void initData() {
		// The bitmap cache is a shared singleton, while the request queue belongs to this activity
		// and is stopped in onDestroy.
		mBitmapCache = BitmapCache.getInstance();
		mQueue = Volley.newRequestQueue(TripWaysActivity.this);
		imageLoader = new ImageLoader(mQueue, mBitmapCache);
		TripParams mTripParams = new TripParams();
		// The first request sends TripParams without setting page; pull-up requests set it.
		net_HttpClient = HttpClientUtils.obtain(
				TripWaysActivity.this, mTripParams, TripWaysActivity.this).send();
	}

	private void initView() {
		mTvSend.setVisibility(View.GONE);
		mTvTitle.setText("出行装备");
		mBaseLayout.setBackgroundColor(mBackGroundColor);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Only access id 122 is handled here, while onFailure reacts to any id.
		switch (accessId) {
		case 122:
			try {

				// 加载数据
				String JsonTrip_En = responseInfo.result;
				// A decrypt or parse failure lands in the catch, shows the error toast and leaves
				// the list unchanged.
				String JsonTrip = AESUtil.decrypt(JsonTrip_En);
				processJson(JsonTrip);
			} catch (Exception e) {
				Toast.makeText(TripWaysActivity.this, R.string.error_message,
						Toast.LENGTH_SHORT).show();
			}
			// Runs after success and after a caught error, so the pull indicator stops either way.
			mListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		Toast.makeText(TripWaysActivity.this, R.string.failed_net_request,
				Toast.LENGTH_SHORT).show();
		mListView.onRefreshComplete();
	}

	@Override
	public void onStart(int accessId) {

	}
	private void processJson(String jsonTrip) {
		mTripInfo = new TripInfo();
		Gson gson = new Gson();
		mTripInfo = gson.fromJson(jsonTrip, TripInfo.class);
		LogUtils.d(jsonTrip);
		// The first response builds the adapter and advances mPage even if its list is empty;
		// every later response is appended.
		if (mTripAdapter == null) {
			mTripEquirement = mTripInfo.message.list;
			mTripAdapter = new TripAdapter();
			mListView.setAdapter(mTripAdapter);
			initListenner();
			mPage++;
		} else {
			mTripEquirement.addAll(mTripInfo.message.list);
			mTripAdapter.notifyDataSetChanged();
			// An empty later page sets the last-page flag and keeps mPage, so the next pull asks
			// for the same page again.
			if (mTripInfo.message.list.size() == 0) {
				mLastPage = true;
				Toast.makeText(TripWaysActivity.this, R.string.no_more,
						Toast.LENGTH_SHORT).show();
			} else {
				mPage++;
			}
		}
	}

	private class TripAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports 0 before the first response, which keeps the loading empty view shown.
			return mTripEquirement != null ? mTripEquirement.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			return mTripEquirement.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder_Trip mHolder;
			// New rows get a holder that its constructor stores as the view tag; recycled rows
			// read it back.
			if (convertView == null) {
				convertView = LayoutInflater.from(TripWaysActivity.this)
						.inflate(R.layout.item_normal_ip, null);
				mHolder = new ViewHolder_Trip(convertView);

			} else {
				mHolder = (ViewHolder_Trip) convertView.getTag();
			}
			final TripInfo.TripAndEquirement bean = mTripEquirement.get(position);
			int picId = 0 ;
			try {
				// A non-numeric avatar id leaves picId at 0.
				picId = Integer.parseInt(bean.profile_image_url);
			} catch (Exception e) {
				
			}
			try {
				
				String headImageUrl = ImageUtils.getImageUrl(picId, "", 50, 50,"20");

				LogUtils.d("获得" + position + "用户头像的路径" + headImageUrl);
				// The URL is tagged before the request so a late bitmap for an earlier row bound
				// to this view is rejected.
				mHolder.iv_headimage.setTag(headImageUrl);
				ImageListener listener_head = getImageListener(
						mHolder.iv_headimage, R.drawable.def_bg_headinmage,
						R.drawable.def_bg_headinmage, headImageUrl);
				imageLoader.get(headImageUrl, listener_head);
				// 获得姓名，文章标题，浏览次数，文章内容
				mHolder.tv_name.setText(bean.user_name);
				mHolder.tv_title.setText(bean.title);
				mHolder.tv_looknum.setText(bean.views_total);
				mHolder.tv_content.setText(bean.content);
				mHolder.tv_from.setText(bean.group_name);
				mHolder.tv_messagenum.setText(bean.post_total);
				// created_at holds seconds and is multiplied by 1000 for milliseconds, so "1500"
				// becomes 1500000 ms. If parsing fails, the catch skips the rest of the binding,
				// including the covers.
				String label = DateUtils.formatDateTime(
						getApplicationContext(), Long.parseLong(bean.created_at) * 1000,
						DateUtils.FORMAT_SHOW_DATE);

				mHolder.tv_times.setText(label);

				List<String> cover = bean.cover_list;//返回图片的完整路径
				// No covers hides all three slots with GONE. With one or two covers the unused
				// slots are INVISIBLE so they keep their space, and three or more show only the
				// first three.
				if (cover == null) {
					mHolder.iv_image1.setVisibility(View.GONE);
					mHolder.iv_image2.setVisibility(View.GONE);
					mHolder.iv_image3.setVisibility(View.GONE);
				} else {
					LogUtils.d("获得" + position + "用户的图片" + cover.size());
					if (cover.size() == 0) {
						mHolder.iv_image1.setVisibility(View.GONE);
						mHolder.iv_image2.setVisibility(View.GONE);
						mHolder.iv_image3.setVisibility(View.GONE);
					} else if (cover.size() == 1) {
						mHolder.iv_image1.setVisibility(View.VISIBLE);
						mHolder.iv_image2.setVisibility(View.INVISIBLE);
						mHolder.iv_image3.setVisibility(View.INVISIBLE);
						mHolder.iv_image1.setTag(cover.get(0));
						ImageListener listener_img1 = getImageListener(
								mHolder.iv_image1, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover.get(0));
						imageLoader.get(cover.get(0), listener_img1);
					} else if (cover.size() == 2) {
						mHolder.iv_image1.setVisibility(View.VISIBLE);
						mHolder.iv_image2.setVisibility(View.VISIBLE);
						mHolder.iv_image1.setTag(cover.get(0));
						mHolder.iv_image2.setTag(cover.get(1));
						ImageListener listener_img1 = getImageListener(
								mHolder.iv_image1, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover.get(0));
						imageLoader.get(cover.get(0), listener_img1);
						ImageListener listener_img2 = getImageListener(
								mHolder.iv_image2, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover.get(1));
						imageLoader.get(cover.get(1), listener_img2);
						mHolder.iv_image3.setVisibility(View.INVISIBLE);
					} else {
						mHolder.iv_image1.setVisibility(View.VISIBLE);
						mHolder.iv_image2.setVisibility(View.VISIBLE);
						mHolder.iv_image3.setVisibility(View.VISIBLE);
						mHolder.iv_image1.setTag(cover.get(0));
						mHolder.iv_image2.setTag(cover.get(1));
						mHolder.iv_image3.setTag(cover.get(2));
						ImageListener listener_img1 = getImageListener(
								mHolder.iv_image1, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover.get(0));
						imageLoader.get(cover.get(0), listener_img1);
						ImageListener listener_img2 = getImageListener(
								mHolder.iv_image2, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover.get(1));
						imageLoader.get(cover.get(1), listener_img2);
						ImageListener listener_img3 = getImageListener(
								mHolder.iv_image3, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover.get(2));
						imageLoader.get(cover.get(2), listener_img3);
					}
				}}catch (Exception e) {
					
				}
				// Set outside the try, so every row stays clickable even when binding failed; it
				// passes thread_id as "key_url" along with the title.
				convertView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TripWaysActivity.this,
								IndexCorousel.class);
						intent.putExtra("key_url",bean.thread_id);
                        intent.putExtra("title",bean.title);
                        startActivity(intent);
					}
				});
			return convertView;
		}

	}

	/**
	 * Its constructor injects the row views and stores itself as the row's tag, which getView
	 * relies on for recycled views.
	 */
	private class ViewHolder_Trip {

		/** 用户头像 **/
		@ViewInject(R.id.iv_head_image)
		CircleImageView iv_headimage;

		/** 用户姓名 **/
		@ViewInject(R.id.tv_name_community)
		TextView tv_name;

		/** 用户发放时间 **/
		@ViewInject(R.id.tv_common_times)
		TextView tv_times;

		/** 文章标题 **/
		@ViewInject(R.id.tv_common_title)
		TextView tv_title;

		/** 文章内容 **/
		@ViewInject(R.id.tv_common_content)
		TextView tv_content;

		/** 文章大图 **/
		@ViewInject(R.id.iv_image1)
		ImageView iv_image1;

		@ViewInject(R.id.iv_image2)
		ImageView iv_image2;

		@ViewInject(R.id.iv_image3)
		ImageView iv_image3;

		@ViewInject(R.id.from)
		TextView from;
		/** 来自哪个板块 **/
		@ViewInject(R.id.camera_from)
		TextView tv_from;

		/** 留言的次数 **/
		@ViewInject(R.id.tv_message_num)
		TextView tv_messagenum;

		/** 浏览次数 **/
		@ViewInject(R.id.tv_look_num)
		TextView tv_looknum;

		View convertView;

		public ViewHolder_Trip(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	}

	/** 拿到网络图片 **/
	public static ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,
			final String url) {
		// Volley's ImageLoader can call onResponse right away with a null bitmap while the image
		// loads, and then the default image is shown. A real bitmap is applied only if the view's
		// tag, trimmed, still equals this url.
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A resource id of 0 means no error image, so the view is left untouched.
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					String urlTag = (String) view.getTag();
					if (urlTag != null && urlTag.trim().equals(url)) {
						view.setImageBitmap(response.getBitmap());
					}
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Waits 1000 ms, then requests page mPage; the answer comes back through onSuccess and
		// processJson.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				TripParams mTripParams = new TripParams();
				// The page number is sent encrypted as a decimal string.
				mTripParams.page = AESUtil.encrypt("" + mPage);
				net_HttpClient = HttpClientUtils.obtain(
						TripWaysActivity.this, mTripParams, TripWaysActivity.this).send();
			}
		}, 1000);
	}
	
	//在onResume中调用
		@Override
		public void onResume() {
			super.onResume();
			// Umeng session and page tracking, paired with the calls in onPause.
			MobclickAgent.onResume(this);
	        MobclickAgent.onPageStart("TripWaysActivity");
		}
		
		//在onPause中调用
		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
			MobclickAgent.onPageEnd("TripWaysActivity");
		}

		@Override
		public void onDestroy() {
			if (mQueue != null) {
				// Stops the queue's dispatchers so requests still queued are not processed after
				// the activity is gone.
				mQueue.stop();
			}
			super.onDestroy();
		}

}
