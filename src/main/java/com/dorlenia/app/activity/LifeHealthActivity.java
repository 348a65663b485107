/*
 * Shows a paged list of posts fetched from the server, under a header image and a title bar whose
 * background darkens as the list scrolls. onCreate sets up the pull-to-refresh list and header,
 * and initData sends the first request. Responses arrive through the HttpCallBack methods:
 * onSuccess decrypts the body and passes it to processJson, which builds the adapter on the first
 * page and appends later pages. A pull-up from the end of the list sends the next request with the
 * encrypted mPage. mLifeAndHealth, mHealthAdapter and mPage are shared by the response handling,
 * the adapter and the pull-up request.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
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
import com.dorlenia.app.bean.HealthInfo;
import com.dorlenia.app.bean.HealthInfo.LifeAndHealth;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpClientUtils.HttpCallBack;
import com.dorlenia.app.params.HealthParams;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.List;

/**
 * Acts as its own click handler, network callback and pull-to-refresh listener, so results of
 * every request sent with this as callback land in onSuccess or onFailure.
 */
public class LifeHealthActivity extends BaseActivity implements View.OnClickListener,HttpCallBack,OnRefreshListener2<ListView> {
	@ViewInject(R.id.tab_tv_title)
	private TextView mTvTitle;
	@ViewInject(R.id.tab_iv_back)
	private ImageView mIvBack;
	@ViewInject(R.id.tab_tv_send)
	private TextView mTvSend;
	@ViewInject(R.id.healthlife_listview)
	private PullToRefreshListView mListView;
	private HttpClientUtils net_HttpClient;
	private BitmapCache mBitmapCache;
	private ImageLoader imageLoader;
	private RequestQueue mQueue;
	private HealthInfo mHealthInfo;
	private List<LifeAndHealth> mLifeAndHealth;
	/**
	 * Number of the next page a pull-up asks for; processJson raises it after the first page and
	 * after each non-empty appended page, so the first pull-up asks for page 2.
	 */
	private int mPage = 1;
	@ViewInject(R.id.ip_iv_header)
	private ImageView IpIvHeader;
	/**
	 * Set true once an appended page comes back empty.
	 */
	private boolean mLastPage;
	private int screenWidth;
	@ViewInject(R.id.tab_layout_base)
	private RelativeLayout mBaseLayout;
	/**
	 * Has no alpha byte, so as an Android ARGB color it is fully transparent; the title bar starts
	 * see-through over the header image.
	 */
	private int mBackGroundColor = 0x31343b;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthlife);
		setStatusBlack(this);
		ViewUtils.inject(this);
		// Only pulling from the bottom triggers a load, which suits the empty onPullDownToRefresh.
		mListView.setMode(Mode.PULL_FROM_END);
		View headerView = View.inflate(this,
				R.layout.activity_healthlife_header, null);
		// Binds the header layout's annotated views, such as IpIvHeader, onto this activity; those
		// views don't exist in the main layout.
		ViewUtils.inject(this, headerView);
		// Sends the first request here; its response arrives later, and only then is the adapter
		// created.
		initData();
		PushAgent.getInstance(this).onAppStart();
        DisplayMetrics dm = new DisplayMetrics();
	    // Header height follows screen width, e.g. a 1080 px wide screen gives a 702 px tall
	    // header.
	    screenWidth = getWindowManager().getDefaultDisplay().getWidth();
	    ViewGroup.LayoutParams mParams = IpIvHeader.getLayoutParams();
	    mParams.height = (int) (screenWidth*0.65);
	    IpIvHeader.setLayoutParams(mParams);
		// The header is added before processJson calls setAdapter, an order older Android list
		// views require for header views.
		mListView.getRefreshableView().addHeaderView(headerView);
		mListView.setOnRefreshListener(this);
		// The loading view stays visible while the adapter is absent or empty.
		mListView.setEmptyView(findViewById(R.id.ip_loading));
		initView();
	}

	private void initData() {
		mBitmapCache = BitmapCache.getInstance();
		// This queue backs every image load and is stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(mQueue, mBitmapCache);
		HealthParams mHealthParams = new HealthParams();
		// The first request leaves HealthParams' page field unset.
		net_HttpClient = HttpClientUtils.obtain(this, mHealthParams,this).send();
	}

	private void initView() {
		mTvSend.setVisibility(View.GONE);
		mTvTitle.setText("生活健康");
		mIvBack.setOnClickListener(this);
		mBaseLayout.setBackgroundColor(mBackGroundColor);
	}

	/**
	 * Rows are recycled, so a response is applied only if the view's tag still equals the URL it
	 * was requested for; callers must set the tag before calling imageLoader.get. A null bitmap,
	 * as Volley's loader delivers at once for an uncached image, shows the default resource
	 * meanwhile.
	 */
	public static ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,
			final String url) {
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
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
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// The Handler is created on the main thread, so the request is sent there after 1000 ms,
		// using mPage as it stands when the runnable runs.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
					HealthParams mHealthParams = new HealthParams();
					// The page number is sent as an encrypted string.
					mHealthParams.page = AESUtil.encrypt(mPage + "");
					net_HttpClient = HttpClientUtils.obtain(LifeHealthActivity.this,mHealthParams,LifeHealthActivity.this).send();
		}},1000);
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		switch (accessId) {
		// Only responses tagged with accessId 123 are handled; any other id falls to default
		// without closing the refresh indicator.
		case 123:
			try {
				String JsonHealth_En = responseInfo.result;
				String JsonHealth = AESUtil.decrypt(JsonHealth_En);
				processJson(JsonHealth);
			
			} catch (Exception e) {
				// A failed decrypt or parse shows an error toast; the refresh indicator is still
				// closed below.
				Toast.makeText(this, R.string.error_message,Toast.LENGTH_LONG).show();
			}
			// Ends the pull-up indicator whether parsing succeeded or not.
			mListView.onRefreshComplete();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// mPage is left unchanged, so the next pull-up asks for the same page again.
		Toast.makeText(this, R.string.failed_net_request,Toast.LENGTH_LONG).show();
		mListView.onRefreshComplete();
	}

	@Override
	public void onStart(int accessId) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_iv_back:   //返回
			finish();
			break;
		default:
			break;
		}
	}
	private HealthAdapter mHealthAdapter;
	/**
	 * On the first response (no adapter yet) the parsed list becomes the adapter's backing list,
	 * the adapter and scroll listener are installed, and mPage goes from 1 to 2. Later responses
	 * are appended; an empty page sets mLastPage and shows a toast, while a non-empty one raises
	 * mPage, e.g. 2 to 3.
	 */
	private void processJson(String jsonHealth) {
		mHealthInfo = new HealthInfo();
		Gson gson = new Gson();
		mHealthInfo = gson.fromJson(jsonHealth, HealthInfo.class);
		LogUtils.d(jsonHealth);
		if(mHealthAdapter == null){
			// This list object is kept and later pages are added to it with addAll, so it must
			// stay the same instance the adapter reads.
			mLifeAndHealth = mHealthInfo.message.list;
			mHealthAdapter = new HealthAdapter();
			mListView.setAdapter(mHealthAdapter);
			// The scroll listener reads list children 1 and 2, so it is installed only once rows
			// exist.
			initListenner();
			mPage++;
		}else{
			mLifeAndHealth.addAll(mHealthInfo.message.list);
			mHealthAdapter.notifyDataSetChanged();
			if(mHealthInfo.message.list.size() == 0){
				mLastPage = true;
				Toast.makeText(LifeHealthActivity.this, R.string.no_more, Toast.LENGTH_LONG).show();
			}else{
				mPage++;
			}
		}
	}
	private class HealthAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Reports zero rows before the first page arrives, which keeps the empty view showing.
			return mLifeAndHealth != null ? mLifeAndHealth.size() : 0;
		}
		@Override
		public Object getItem(int position) {
			return mLifeAndHealth.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder_Trip mHolder;
			// A new row creates a holder that stores itself as the view's tag; a recycled row gets
			// it back from that tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(LifeHealthActivity.this).inflate(
						R.layout.item_normal_ip, null);
				mHolder = new ViewHolder_Trip(convertView);
			} else {
				mHolder = (ViewHolder_Trip) convertView.getTag();
			}
			
			final LifeAndHealth bean = mLifeAndHealth.get(position);
			int picId = 0;
			try{
				// The avatar field is read as a numeric image id; a missing or non-numeric value
				// leaves 0, which is still passed to ImageUtils.getImageUrl.
				picId = Integer.parseInt(bean.profile_image_url);    //用户头像
			}catch(Exception e){}	
			String headImageUrl = ImageUtils.getImageUrl(picId, "", 50, 50, "20");
			LogUtils.d("获得"+position+"用户头像的路径"+headImageUrl);
			// Tagging with the URL lets the listener ignore a late image meant for this row's
			// earlier data.
			mHolder.iv_headimage.setTag(headImageUrl);
			ImageListener listener_head = getImageListener(mHolder.iv_headimage, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,headImageUrl);
			imageLoader.get(headImageUrl, listener_head);
			
			mHolder.tv_name.setText(bean.user_name);
			mHolder.tv_title.setText(bean.title);
			mHolder.tv_looknum.setText(bean.views_total);
			mHolder.tv_content.setText(bean.content);
			mHolder.tv_from.setText(bean.group_name);
			mHolder.tv_messagenum.setText(bean.post_total);
			// created_at is in seconds while formatDateTime takes milliseconds, e.g. 60 becomes
			// 60000.
			String label = DateUtils.formatDateTime(getApplicationContext(),Long.parseLong(bean.created_at) * 1000, DateUtils.FORMAT_SHOW_DATE);
			mHolder.tv_times.setText(label);
			// Null or no covers hide all three images with GONE; one or two covers show those and
			// mark the rest INVISIBLE so they keep their space; three or more show the first
			// three. Any exception while binding images is swallowed, leaving the row partly set.
			List<String> cover = bean.cover_list;		//图片集合
			try{
				if(cover == null){
					mHolder.iv_image1.setVisibility(View.GONE);
					mHolder.iv_image2.setVisibility(View.GONE);
					mHolder.iv_image3.setVisibility(View.GONE);
				}else{
				  LogUtils.d("获得"+position+"用户的图片"+cover.size());
				if(cover.size()==0){
					mHolder.iv_image1.setVisibility(View.GONE);
					mHolder.iv_image2.setVisibility(View.GONE);
					mHolder.iv_image3.setVisibility(View.GONE);
				}else if(cover.size()==1){
					mHolder.iv_image1.setVisibility(View.VISIBLE);
					mHolder.iv_image2.setVisibility(View.INVISIBLE);
					mHolder.iv_image3.setVisibility(View.INVISIBLE);
					mHolder.iv_image1.setTag(cover.get(0));    //可见图片1
					ImageListener listener_img1 = getImageListener(mHolder.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,cover.get(0));
					imageLoader.get(cover.get(0), listener_img1);
				}else if(cover.size()==2){
					mHolder.iv_image1.setVisibility(View.VISIBLE);
					mHolder.iv_image2.setVisibility(View.VISIBLE);
					mHolder.iv_image1.setTag(cover.get(0));    //可见图片1
					mHolder.iv_image2.setTag(cover.get(1));
					ImageListener listener_img1 = getImageListener(mHolder.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,cover.get(0));
					imageLoader.get(cover.get(0), listener_img1);
					ImageListener listener_img2 = getImageListener(mHolder.iv_image2, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,cover.get(1));
					imageLoader.get(cover.get(1), listener_img2);
					mHolder.iv_image3.setVisibility(View.INVISIBLE);
				}else{
					mHolder.iv_image1.setVisibility(View.VISIBLE);
					mHolder.iv_image2.setVisibility(View.VISIBLE);
					mHolder.iv_image3.setVisibility(View.VISIBLE);
					mHolder.iv_image1.setTag(cover.get(0));    //可见图片1
					mHolder.iv_image2.setTag(cover.get(1));
					mHolder.iv_image3.setTag(cover.get(2));
					ImageListener listener_img1 = getImageListener(mHolder.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,cover.get(0));
					 imageLoader.get(cover.get(0), listener_img1);
					 ImageListener listener_img2 = getImageListener(mHolder.iv_image2, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,cover.get(1));
					 imageLoader.get(cover.get(1), listener_img2);
					 ImageListener listener_img3 = getImageListener(mHolder.iv_image3, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,cover.get(2));
					 imageLoader.get(cover.get(2), listener_img3);
				}
			  }
			}catch(Exception e){
				
			}
			// A new listener is set on each bind so a recycled row opens the post for its current
			// item; the thread id travels under key_url.
			convertView.setOnClickListener(new OnClickListener() {// 点击进入帖子详细页面
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(LifeHealthActivity.this,IndexCorousel.class);
					intent.putExtra("key_url", bean.thread_id);   //帖子id
					intent.putExtra("title", bean.title);
					startActivity(intent);
				}
			});
			return convertView;
		}
	
	}
	/**
	 * Estimates how far the list has scrolled as minus the top of child 1 plus child 2's height
	 * times firstVisibleItem, assuming even row heights. The ifs are not else-chained, so the last
	 * threshold passed sets the color and alpha rises with distance. E.g. top -50, height 300,
	 * firstVisibleItem 2 gives 650, which passes 600 but not 700, giving alpha 0xaa. A value of
	 * exactly 100 matches no branch and keeps the previous color.
	 */
	private void initListenner() {
		   mListView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			@Override
			public void onScroll(AbsListView view,
				int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
				View c = mListView.getRefreshableView().getChildAt(1);
				int top = c.getTop();
				LogUtils.d("第一个条目的高度"+c.getHeight());
				View c1 = mListView.getRefreshableView().getChildAt(2);
				int scrollY = (-top+c1.getHeight()*firstVisibleItem);
				LogUtils.d("mListView.getScrollY()"+scrollY);
				LogUtils.d("firstVisibleItem"+firstVisibleItem);
				if (scrollY<100) {
					mBaseLayout.setBackgroundColor(0x31343b);
				}  if(scrollY>100) {
					mBaseLayout.setBackgroundColor(0x1531343b);
				}if(scrollY>200){
					mBaseLayout.setBackgroundColor(0x2231343b);
				}
				if(scrollY>300){
					mBaseLayout.setBackgroundColor(0x4431343b);
				}
				if(scrollY>400){
					mBaseLayout.setBackgroundColor(0x6631343b);
				}
				if(scrollY>500){
					mBaseLayout.setBackgroundColor(0x8831343b);
				}
				if(scrollY>600){
					mBaseLayout.setBackgroundColor(0xaa31343b);
				}
				if(scrollY>700){
					mBaseLayout.setBackgroundColor(0xbb31343b);
				}
				if(scrollY>800){
					mBaseLayout.setBackgroundColor(0xcc31343b);
				}
				if(scrollY>900){
					mBaseLayout.setBackgroundColor(0xee31343b);
				}
				if(scrollY>1100){
					mBaseLayout.setBackgroundColor(0xff31343b);
				}
			}
		});
	}
	/**
	 * Holds one row's views, bound by annotation from that row's layout.
	 */
	private class ViewHolder_Trip {
		View convertView;
		@ViewInject(R.id.iv_head_image)
		CircleImageView iv_headimage;
		@ViewInject(R.id.tv_common_title)
		TextView tv_title;//一句话标题
		@ViewInject(R.id.tv_common_content)
		TextView tv_content;//内容
		@ViewInject(R.id.tv_common_times)
		TextView tv_times;//发表时间
		@ViewInject(R.id.tv_name_community)
		TextView tv_name;//发表者姓名
		@ViewInject(R.id.tv_look_num)
		TextView tv_looknum;	//浏览次数
		@ViewInject(R.id.iv_image1)
		ImageView iv_image1;	//可见图片1
		@ViewInject(R.id.iv_image2)
		ImageView iv_image2;	//可见图片2
		@ViewInject(R.id.iv_image3)
		ImageView iv_image3;	//可见图片3
		@ViewInject(R.id.tv_message_num)
		TextView tv_messagenum;		//帖子数
		@ViewInject(R.id.from)
		TextView from;
		@ViewInject(R.id.camera_from)
		TextView tv_from;		//版块
		
		/**
		 * Storing the holder as the view's tag is what lets getView reuse it for recycled rows.
		 */
		public ViewHolder_Trip(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking starts here and is paired with the end call in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("LifeHealthActivity");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("LifeHealthActivity");
	}
	@Override
	public void onDestroy() {
		// Stopping the queue halts pending image requests once the screen is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
}
