/*
 * Shows a pull-to-refresh list of goods laid out two per row, under a header that holds a banner
 * image and a carousel that can be swiped in both directions, with dot indicators. onCreate sends
 * an encrypted request with type "all" and page "1". onSuccess decrypts the reply and parses it
 * with Gson into HuiWanInfo. The first reply builds the banner, the carousel and the list adapter.
 * Later "all" replies replace the list only when their first goods item is newer, and "goods"
 * replies append the next page. GoodsAdapter paints tag labels, lines and dots onto bitmaps laid
 * over each picture, and places bubble views by exact screen size and density. Every click handler
 * shares the mFirst flag around starting IndexCorousel.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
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
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.alphaviewpager.ClipViewPager;
import com.dorlenia.app.alphaviewpager.ScalePageTransformer;
import com.dorlenia.app.alphaviewpager.adapter.RecyclingPagerAdapter;
import com.dorlenia.app.bean.HuiWanInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpClientUtils.HttpCallBack;
import com.dorlenia.app.params.HuiWanParams;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.view.MyWaterBubbleView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发现精彩汇玩
 *
 */
public class HuiWanActivity extends Activity implements HttpCallBack,
		OnClickListener, OnRefreshListener2<ListView> {

	/**
	 * ViewUtils.inject runs twice, once on the content view in onCreate and once on the inflated
	 * header in initView, so these fields can be bound from either layout; they stay null until
	 * the matching inject call.
	 */
	@ViewInject(R.id.tab_iv_back)
	private ImageView mIvback;
	@ViewInject(R.id.huiwan_list)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.tab_tv_title)
	private TextView mTvtitle;
	@ViewInject(R.id.tab_tv_send)
	private TextView mTvSend;
	@ViewInject(R.id.huiwan_top_iv)
	private ImageView mIvBanner; // 活动banner
	@ViewInject(R.id.huiwan_top_clipViewPager)
	private ClipViewPager mClipViewPager; // 轮播图
	@ViewInject(R.id.huiwan_top_point_container)
	private LinearLayout mPointContainer; // 轮播图的点容器
	@ViewInject(R.id.huiwan_layout_pointer)
	private RelativeLayout mLayout;
	@ViewInject(R.id.huiwan_top_layout)
	private RelativeLayout mCarouselLayout; //包含广播的所有控件
	
	/**
	 * Used only as the Message.what value that the pager listener sends to mHandler to repaint the
	 * carousel dots.
	 */
	private static final int KAISHILUNBO = 0x6f;
	private RequestQueue mQueue;
	private ImageLoader imageLoader;
	private BitmapCache mBitmapCache;
	/** 请求需要的参数 */
	private HuiWanParams mParams;
	private Gson gson;
	private HuiWanInfo mHuiWan;
	/**
	 * Page number for the next "goods" request. Each "all" reply resets it to 2, because page 1
	 * arrives with "all", and each appended "goods" page adds one.
	 */
	private int mPage;
	/**
	 * The same list object the GoodsAdapter reads. It is assigned once from the first reply and
	 * afterwards only changed in place with clear/addAll, so the adapter sees every change after
	 * notifyDataSetChanged.
	 */
	private List<HuiWanInfo.DiscoveryGoods> mHuiWanGoods;
	private List<HuiWanInfo.DiscoveryCarousel> mHuiWanCarousel;
	private List<HuiWanInfo.DiscoveryBanner> mHuiWanBanner;

	/** listview相关 */
	private GoodsAdapter mGoodsAdapter;
	/** 轮播图相关 */
	private CarouselAdapter mCarouselAdapter;
	/**
	 * Raw pixel size of the default display. drawCircleLeft/drawCircleRight compare it with exact
	 * values such as 720, 1080, 1152, 1440 and 1280, 2392, 2560 to choose bubble offsets, and it
	 * sizes the banner request.
	 */
	private int screenWidth;
	private int screenHeight;
	private String mHuiWanJson;
	/**
	 * Checked by every click handler in this class: it is cleared, IndexCorousel is started, and
	 * it is set back to true before the handler returns.
	 */
	private boolean mFirst;
	private float density;
	/**
	 * Static, so it is shared by every instance of this activity. onPageSelected stores the
	 * selected carousel item index here (pager position modulo item count), and mHandler reads it
	 * to pick the highlighted dot.
	 */
	private static int POSITON_LUNBOTU = 0; // 当前选中的轮播图位置

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On KitKat and later the status bar is made translucent, so the layout draws beneath it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// 这是umeng推送
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_huiwan);
		ViewUtils.inject(this);

		// Starts at 2 because the first request below already asks for page "1".
		mPage = 2;
		mFirst = true;

		// The shared BitmapCache backs the Volley ImageLoader, and GoodsAdapter.getView also reads
		// it directly to skip requests for bitmaps that are already cached.
		mBitmapCache = BitmapCache.getInstance();
		DisplayMetrics dm = new DisplayMetrics();
		Resources res = getApplicationContext().getResources();
		dm = res.getDisplayMetrics();
		// getWidth/getHeight give pixel sizes, so a 1080-wide phone takes the 1080 branches in the
		// drawCircle methods.
		screenWidth = HuiWanActivity.this.getWindowManager().getDefaultDisplay()
				.getWidth();
		screenHeight = HuiWanActivity.this.getWindowManager().getDefaultDisplay()
				.getHeight();
		density = dm.density;
		LogUtils.d("screenWidth:" + screenWidth + "screenHeight:"
				+ screenHeight + "density:" + density);
		// 请求封面
		mQueue = Volley.newRequestQueue(this);
		// ImageLoader fetches images through mQueue and stores them in mBitmapCache, the same
		// cache getView checks before asking for images.
		imageLoader = new ImageLoader(mQueue, mBitmapCache);
		// 设置可以双向刷新
		mListView.setMode(Mode.BOTH);
		// Pull-down triggers onPullDownToRefresh and pull-up triggers onPullUpToRefresh. initView
		// then adds the header here, before any adapter is set, because the adapter is only
		// attached in onSuccess.
		mListView.setOnRefreshListener(this);
		// 初始化界面
		initView();

		// 监听相关
		initListenner();

		// Gson is used only in onSuccess to map the decrypted JSON onto HuiWanInfo and its nested
		// lists.
		gson = new Gson();
		mParams = new HuiWanParams();
		// Both parameters are sent encrypted. onSuccess tells an "all" reply from a "goods" reply
		// by comparing mParams.type with a fresh AESUtil.encrypt("all"), so this depends on
		// encrypt returning the same text for the same input.
		mParams.type = AESUtil.encrypt("all");
		mParams.page = AESUtil.encrypt("1");
		// The reply arrives through the HttpCallBack methods of this activity: onSuccess handles
		// only accessId 119, and onFailure ends any running refresh.
		HttpClientUtils.obtain(this, mParams, this).send();

	}

	@SuppressLint("InflateParams")
	private void initView() {
		mTvtitle.setText("精彩汇玩");
		mTvSend.setVisibility(View.GONE);

		// Inflated with a null parent and added as a list header, so it scrolls with the goods
		// rows. Injecting into it binds the banner, carousel and dot container fields.
		View headerView = View.inflate(this, R.layout.activity_huiwantop, null);
		ViewUtils.inject(this, headerView);
		mListView.getRefreshableView().addHeaderView(headerView);

	}

	/**
	 * Only the back arrow is wired here. Banner, goods and carousel clicks get their own listeners
	 * when their data arrives.
	 */
	private void initListenner() {
		mIvback.setOnClickListener(this);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {

		// Any other accessId is ignored, and the refresh indicator is not stopped for it.
		switch (accessId) {
		case 119:

			String mHuiWanJson_en = responseInfo.result;
			// The response body is encrypted text. It is decrypted before parsing, and the plain
			// JSON is kept in mHuiWanJson.
			mHuiWanJson = AESUtil.decrypt(mHuiWanJson_en);
			LogUtils.d(mHuiWanJson);
			// If the JSON lacks message, the mHuiWan.message accesses below throw and nothing in
			// this method catches them outside the try blocks.
			mHuiWan = gson.fromJson(mHuiWanJson, HuiWanInfo.class);
			LogUtils.d("mHuiWan.code" + mHuiWan.code);
			// mParams always holds the most recently built request. An "all" request comes from
			// onCreate or pull-down (or pull-up before any data); anything else is a "goods" page
			// from pull-up.
			if (mParams.type.equals(AESUtil.encrypt("all"))) {
				// Any "all" reply means page 1 is loaded, so the next pull-up should request page
				// 2.
				mPage = 2;

				LogUtils.d("mHuiWanGoods.size()" + mHuiWan.message.total);

				// 如果是第一次，直接AddAll给ListView
				if (mGoodsAdapter == null) {
					// First reply: the parsed list itself becomes the adapter's backing list,
					// which is why later updates change it in place rather than reassigning it.
					mHuiWanGoods = mHuiWan.message.discovery_goods;
					mGoodsAdapter = new GoodsAdapter();

					mListView.setAdapter(mGoodsAdapter);
					// 活动banner显示
					mHuiWanBanner = mHuiWan.message.discovery_banner;
					// Any failure while reading the banner (null or empty list, a cover that is
					// not an integer) drops to the catch, which hides the banner view.
					try {
						int PicId_Banner = Integer.parseInt((mHuiWanBanner.get(0)).cover);
						// Requested size keeps a 1242:166 ratio at half the screen width. For
						// example, screenWidth 1080 gives width 540 and height 1080*166/1242 =
						// 144, halved to 72.
						String picUrl = ImageUtils.getImageUrl(PicId_Banner, "",screenWidth / 2,screenWidth * 166 / 1242 / 2, "20");
						LogUtils.d("获得的活动banner" + picUrl);
						// The URL is stored as the view tag because the listener from
						// getImageListener applies a bitmap only when the tag still equals its
						// URL.
						mIvBanner.setTag(picUrl);
						ImageListener listener_banner = getImageListener(mIvBanner,R.drawable.bg_none, R.drawable.bg_none, picUrl);
						imageLoader.get(picUrl, listener_banner);
						mIvBanner.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Only the first banner entry is ever used, both for the image and
								// for the extras passed to IndexCorousel.
								if (mFirst) {
									mFirst = false;
									MobclickAgent.onEvent(HuiWanActivity.this,"discover_banner");
									MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
									Intent intent = new Intent(
											HuiWanActivity.this,
											IndexCorousel.class);
									intent.putExtra("key_url",
													(mHuiWanBanner.get(0)).post_id);
									intent.putExtra("content",(mHuiWanBanner.get(0)).content);
									intent.putExtra("title",(mHuiWanBanner.get(0)).title);
									startActivity(intent);
									mFirst = true;
								}
							}
						});
					} catch (Exception e) {

						// Hides just the banner image; the carousel below is handled by its own
						// try block.
						mIvBanner.setVisibility(View.GONE);
					}
					
					
					// Any exception here, including a null carousel list or one with no items,
					// hides the whole carousel area and its dot layout.
					try {
						// 轮播图加载
						mHuiWanCarousel = mHuiWan.message.discovery_carousel;
						// The adapter is created once and its addAll appends. This branch only
						// runs while mGoodsAdapter is null, so the items are added once.
						if (mCarouselAdapter == null) {
							mCarouselAdapter = new CarouselAdapter(this);
						}
						// 当前的位置
						int current = 100;
						// With an empty list this modulo throws ArithmeticException, which lands
						// in the catch below and hides the carousel.
						int offset = current % mHuiWanCarousel.size();

						int g = (mHuiWanCarousel.size() - offset) - 1;

						// The transformer scales pages as they move; true asks the pager to draw
						// pages in reverse order.
						mClipViewPager.setPageTransformer(true,new ScalePageTransformer());
						// Touches anywhere on the surrounding layout are passed to the pager, so
						// swipes on the side pages visible outside the pager's own bounds still
						// scroll it.
						mCarouselLayout.setOnTouchListener(new OnTouchListener() {

							@Override
							public boolean onTouch(View arg0, MotionEvent arg1) {
								return mClipViewPager.dispatchTouchEvent(arg1);
							}
						});

						// Keeps as many pages alive on each side as there are items, so the
						// neighbours shown beside the current page are already built.
						mClipViewPager.setOffscreenPageLimit(mHuiWanCarousel.size());
						mCarouselAdapter.addAll(mHuiWanCarousel);
						// 存入RecyclingPagerAdapter对象
						mClipViewPager.setAdapter(mCarouselAdapter);
						// 给轮播点容器加入点
						mPointContainer.removeAllViews();

						// One dot per carousel item, all starting as the normal dot. The first has
						// no margin and each later one gets a 20 px left gap, so 3 items give 3
						// dots spaced 20 px apart.
						for (int i = 0; i < mHuiWanCarousel.size(); i++) {
							ImageView iv = new ImageView(this);
							iv.setImageResource(R.drawable.dot_nomal);
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// 左边距
							if (i != 0) {
								params.leftMargin = 20;
							}
							mPointContainer.addView(iv, params);
						}

						// Pager positions run from 0 to 199 while the items repeat. The listener
						// reduces the position to an item index and asks mHandler to repaint the
						// dots on the main thread.
						mClipViewPager.setOnPageChangeListener(new OnPageChangeListener() {

							@Override
							public void onPageSelected(int position) {

								// 选中的重新设置背景,替换够改变状态,这里其实就是一个position

								POSITON_LUNBOTU = position%  mHuiWanCarousel.size();
								// For example, with 4 items, position 102 stores 102 % 4 = 2, so
								// the third dot is highlighted.
								mHandler.sendMessage(mHandler
										.obtainMessage(KAISHILUNBO));
							}

							@Override
							public void onPageScrolled(int arg0, float arg1,
									int arg2) {

							}

							@Override
							public void onPageScrollStateChanged(int arg0) {

							}

						});

						// With current = 100 and offset = current % size, current - offset is the
						// largest multiple of the item count not above 100. This starts the 200-page
						// pager near its middle on the second carousel item, leaving room to swipe
						// both ways. Example: 3 items give offset = 1 and page 100, which maps to
						// item 100 % 3 = 1; 1 item gives page 101, item 0.
						mClipViewPager.setCurrentItem(current- offset + 1);

					} catch (Exception e) {

						// 请求不到轮播图，隐藏轮播区域

						mCarouselLayout.setVisibility(View.GONE);
					
						 // The dot layout is hidden together with the carousel so no empty
						 // indicator row is left.
						 mLayout.setVisibility(View.GONE);

					}
					
					
				} else { // 测试是否有最新内容操作
					// Pull-down check: created_at values of the first current item and the first
					// fetched item are parsed as integers. For example, 1000 against 1005 replaces
					// the list, while equal values keep it. An empty list or a non-numeric value
					// shows the no-more-data toast and returns early, ending the refresh itself.
					try {
						// 如果加载的第一条数据比当前listview的第一条数据新，替换列表
						if (Integer.parseInt((mHuiWanGoods.get(0)).created_at) < Integer
								.parseInt((mHuiWan.message.discovery_goods
										.get(0)).created_at)) {
							// Cleared and refilled in place so the adapter keeps reading the same
							// list object.
							mHuiWanGoods.clear();
							mHuiWanGoods
									.addAll(mHuiWan.message.discovery_goods);
							mGoodsAdapter.notifyDataSetChanged();
						}
					} catch (Exception e) {
						Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT)
								.show();
						mListView.onRefreshComplete();
						return;
					}

				}
			} else {

				// A "goods" page is appended to the existing list. For example, after the first
				// load mPage is 2, this reply is page 2, and mPage becomes 3 for the next pull-up.
				LogUtils.d("上拉加载");
				mHuiWanGoods.addAll(mHuiWan.message.discovery_goods);
				mGoodsAdapter.notifyDataSetChanged();
				mPage++;
			}
			// Ends the pull indicator for every path of the 119 case except the early return
			// above, which does so itself.
			mListView.onRefreshComplete();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Shown for any accessId, and the refresh is ended so the list does not stay stuck in its
		// loading state.
		Toast.makeText(this, "对不起，网络请求失败", Toast.LENGTH_SHORT).show();
		mListView.onRefreshComplete();
	}

	@Override
	public void onStart(int accessId) {
	}

	/**
	 * Holds the views of one list row, which shows two goods side by side. Each side has a
	 * picture, a title, two bubble views placed by the drawCircle methods, and an overlay image
	 * that receives the painted tag bitmap.
	 */
	private class ViewHolder {
		View convertView;
		@ViewInject(R.id.huiwanitem_layout1_iv)
		ImageView iv_goods1;
		@ViewInject(R.id.huiwanitem_layout1_tv)
		TextView tv_goods1;
		@ViewInject(R.id.huiwanitem_layout1_iv_plus)
		MyWaterBubbleView iv_BubbleView1;
		@ViewInject(R.id.huiwanitem_layout1_iv_plus2)
		MyWaterBubbleView bubbleView1;
		@ViewInject(R.id.huiwanitem_layout1_iv_transport)
		ImageView iv_transport1;

		@ViewInject(R.id.huiwanitem_layout2_iv)
		ImageView iv_goods2;
		@ViewInject(R.id.huiwanitem_layout2_tv)
		TextView tv_goods2;
		@ViewInject(R.id.huiwanitem_layout2_iv_plus2)
		MyWaterBubbleView bubbleView2;
		@ViewInject(R.id.huiwanitem_layout2_iv_plus)
		MyWaterBubbleView iv_BubbleView2;
		@ViewInject(R.id.huiwanitem_layout2_iv_transport)
		ImageView iv_transport2;

		/**
		 * Injects the child views and stores the holder as the row's tag, so getView can fetch it
		 * again when the row is recycled.
		 */
		public ViewHolder(View convertView) {
			super();
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}

	}

	/**
	 * Holds the image and title of one carousel page, stored as the page view's tag for reuse by
	 * CarouselAdapter.getView.
	 */
	private class ViewHolder_Carousel {
		View convertView;
		@ViewInject(R.id.huiwan_carseoul_iv)
		ImageView iv_carseoul;  //轮播图片
		@ViewInject(R.id.huiwan_carseoul_tv)
		TextView tv_carseoul;

		public ViewHolder_Carousel(View convertView) {
			super();
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}

	}

	/**
	 * 加载图片
	 * 
	 * @param view
	 *            加载图片的imageView
	 * @param defaultImageResId
	 *            默认图片
	 * @param errorImageResId
	 *            加载失败图片
	 * @param url
	 *            图片的URL
	 * @return 图片加载监听
	 */

	public static ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,
			final String url) {
		// The error image is set only when its id is non-zero. A delivered bitmap is applied only
		// if the view's tag, trimmed, still equals this URL, so a recycled view that now shows
		// another item ignores late results.
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// Volley's ImageLoader first calls onResponse with a null bitmap when the image is
				// not cached; that call shows the default image until the real bitmap arrives.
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

	/**
	 * GoodsAdapter
	 * 
	 */
	private class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Two goods per row, with integer division. For example, 7 goods give 3 rows and the
			// seventh item is never shown; 1 good gives 0 rows.
			return mHuiWanGoods != null ? mHuiWanGoods.size() / 2 : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns only the left item of the row; the right one is at position * 2 + 1.
			return mHuiWanGoods != null ? mHuiWanGoods.get(position * 2) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder mHodler;

			Point point_Left;
			Point point_Right;

			// Anchor points in the coordinates of the 540x600 overlay bitmap: right-side tags hang
			// from y 120 and left-side tags from y 480. Only x is changed below, from the tag
			// lengths.
			point_Right = new Point(300, 120);
			point_Left = new Point(240, 480);

			// Rows are recycled: a new view and holder are made only when the list gives no view
			// to reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(HuiWanActivity.this).inflate(
						R.layout.item_huiwangoods, null);
				mHodler = new ViewHolder(convertView);
			} else {
				mHodler = (ViewHolder) convertView.getTag();
			}
			final HuiWanInfo.DiscoveryGoods bean1 = mHuiWanGoods
					.get(position * 2);
			final HuiWanInfo.DiscoveryGoods bean2 = mHuiWanGoods
					.get(position * 2 + 1);

			// A cover that is not an integer leaves its id at 0. If the first parse fails, the
			// second is skipped and also stays 0.
			int picid1 = 0, picid2 = 0;
			try {
				picid1 = Integer.parseInt(bean1.cover);
				picid2 = Integer.parseInt(bean2.cover);
			} catch (Exception e) {

			}

			String imageUrl1;
			String imageUrl2;
			DisplayMetrics dm;
			dm = new DisplayMetrics();
			// FIT_XY stretches each picture to fill its image view regardless of the bitmap's
			// aspect ratio.
			mHodler.iv_goods1.setScaleType(ScaleType.FIT_XY);
			mHodler.iv_goods2.setScaleType(ScaleType.FIT_XY);
			int picWidth = (screenWidth - 60) / 2;
			int i = (int) (((picWidth * 800) / 720) + 0.5f);
			// Both pictures are requested at a fixed 360x400 whatever the screen size, so the
			// cache keys match across rows and screens.
			imageUrl1 = ImageUtils.getImageUrl(picid1, "", 360, 400, "30");
			imageUrl2 = ImageUtils.getImageUrl(picid2, "", 360, 400, "30");

			LogUtils.d("imageUrl1" + imageUrl1);
			LogUtils.d("imageUrl2" + imageUrl2);
			// If both URLs are already cached, both views take their bitmaps straight from the
			// cache and no request is made.
			if (mBitmapCache.getBitmap(imageUrl1) != null
					&& mBitmapCache.getBitmap(imageUrl2) != null) {
				mHodler.iv_goods1.setTag(imageUrl1);
				mHodler.iv_goods2.setTag(imageUrl2);
				mHodler.iv_goods1.setImageBitmap(mBitmapCache
						.getBitmap(imageUrl1));
				mHodler.iv_goods2.setImageBitmap(mBitmapCache
						.getBitmap(imageUrl2));
				mHodler.tv_goods1.setText(bean1.title);
				mHodler.tv_goods2.setText(bean2.title);
			} else {

				// Tags are set before the requests start, so the listeners can match the delivered
				// bitmap to the view that asked for it.
				if (bean1 != null && bean2 != null) {
					try {
						mHodler.iv_goods1.setTag(imageUrl1);
						mHodler.iv_goods2.setTag(imageUrl2);
						ImageListener listener1 = getImageListener(
								mHodler.iv_goods1, R.drawable.bg_none,
								R.drawable.bg_none, imageUrl1);

						ImageListener listener2 = getImageListener(
								mHodler.iv_goods2, R.drawable.bg_none,
								R.drawable.bg_none, imageUrl2);

						imageLoader.get(imageUrl1, listener1);
						imageLoader.get(imageUrl2, listener2);

						mHodler.tv_goods1.setText(bean1.title);
						mHodler.tv_goods2.setText(bean2.title);
					} catch (Exception e) {

					}

				}
			}
			// Click listeners are replaced on every getView so a recycled row opens the item it
			// currently shows, with an empty content extra.
			mHodler.iv_goods1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mFirst) {
						mFirst = false;
						MobclickAgent.onEvent(HuiWanActivity.this,"discover_goods");
						MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
						Intent intent = new Intent(HuiWanActivity.this,IndexCorousel.class);
						intent.putExtra("key_url", bean1.post_id);
						intent.putExtra("content", "");
						intent.putExtra("title", bean1.title);
						startActivity(intent);

						mFirst = true;
					}
				}
			});

			mHodler.iv_goods2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mFirst) {
						mFirst = false;

						MobclickAgent.onEvent(HuiWanActivity.this,"discover_goods");
						MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));

						Intent intent = new Intent(HuiWanActivity.this,IndexCorousel.class);
						intent.putExtra("key_url", bean2.post_id);
						intent.putExtra("content", "");
						intent.putExtra("title", bean2.title);
						startActivity(intent);
						mFirst = true;
					}
				}
			});

			/**
			 * 
			 * 开始设置图标的标签价格
			 * 
			 */

			List<String> bean1_Tags = bean1.tags;
			List<String> bean2_Tags = bean2.tags;

			// White 3 px connector lines with a dark shadow. penPaint draws the tag text at size
			// 30 with its own offset shadow.
			Paint linePaint = new Paint();
			linePaint.setColor(Color.WHITE);
			linePaint.setStrokeJoin(Paint.Join.ROUND);
			linePaint.setStrokeCap(Paint.Cap.ROUND);
			linePaint.setAntiAlias(true);
			linePaint.setStrokeWidth(3);
			linePaint.setShadowLayer(5, 1, 1, 0xFF000000);
			final Paint penPaint = new Paint();

			penPaint.setTextSize(30);
			penPaint.setStrokeWidth(3);
			penPaint.setColor(Color.WHITE);
			penPaint.setStrokeJoin(Paint.Join.ROUND);
			penPaint.setStrokeCap(Paint.Cap.ROUND);
			penPaint.setAntiAlias(true);
			penPaint.setShadowLayer(2, 3, 3, 0xFF000000);

			// circlePaint carries no settings yet; drawCircleLeft/drawCircleRight set its colour,
			// style and shadow on every call.
			final Paint circlePaint = new Paint();
			// Each call makes two new 540x600 bitmaps (720*3/4 and 800*3/4). All tag drawing goes
			// onto these, and they are placed over the pictures at the end of getView.
			final Bitmap copyBitmap1 = Bitmap.createBitmap(720 * 3 / 4,
					800 * 3 / 4, Bitmap.Config.ARGB_4444);
			final Canvas canvas1 = new Canvas(copyBitmap1);

			final Bitmap copyBitmap2 = Bitmap.createBitmap(720 * 3 / 4,
					800 * 3 / 4, Bitmap.Config.ARGB_4444);
			final Canvas canvas2 = new Canvas(copyBitmap2);

			// All four bubble views are made visible first because a recycled row may have hidden
			// one. The one-tag layouts hide the bubble they do not use.
			mHodler.iv_BubbleView1.setVisibility(View.VISIBLE);
			mHodler.iv_BubbleView2.setVisibility(View.VISIBLE);
			mHodler.bubbleView1.setVisibility(View.VISIBLE);
			mHodler.bubbleView2.setVisibility(View.VISIBLE);
			// 第一大图
			try {
				// Layout by tag count: none draws nothing; one picks a side at random; two puts
				// the first at the upper right and the second at the lower left; three puts two
				// tags on one random side; four or more uses the first four only.
				if (bean1.tags.size() == 0) {
				} else if (bean1.tags.size() == 1) {

					// nextInt(2) yields 0 or 1, so each side is chosen about half the time.
					Random r = new Random();
					int i1 = r.nextInt(2);

					if (i1 == 0) {

						// The pattern accepts only ASCII letters, digits and underscore, including
						// the empty string. A match makes drawRightUpLine extend its underline by
						// one more 15 px step.
						Pattern p;
						Matcher m;
						p = Pattern.compile("[A-Za-z0-9_]*");
						m = p.matcher((bean1_Tags.get(0)));
						// The right anchor moves left as the tag grows in GBK bytes (2 per Chinese
						// character, 1 per ASCII character). For example, "abc" gives 500 - 3*20 -
						// 50 = 390, and a two-character Chinese tag gives 500 - 80 - 50 = 370.
						point_Right.x = 500
								- (bean1_Tags.get(0)).getBytes("gbk").length
								* 20 - 50;
						drawRightUpText(point_Right, canvas1, penPaint,
								(bean1_Tags.get(0)));
						drawCircleRight(circlePaint, point_Right, canvas1,
								mHodler.bubbleView1);
						mHodler.iv_BubbleView1.setVisibility(View.INVISIBLE);
						try {
							drawRightUpLine(
									linePaint,
									point_Right,
									canvas1,
									(bean1_Tags.get(0)).getBytes("gbk").length,
									m.matches());
						} catch (UnsupportedEncodingException e) {

							e.printStackTrace();
						}

					} else {

						Pattern p;
						Matcher m;
						p = Pattern.compile("[A-Za-z0-9_]*");

						m = p.matcher((bean1_Tags.get(0)));

						if (m.matches()) {
							// The left anchor moves right with tag length, with one extra 15 px
							// step for pattern-matching tags. For example, "abc" gives 100 + 15*4
							// = 160, and a two-character Chinese tag (4 bytes) also gives 160.
							point_Left.x = 100 + 15
									* ((bean1_Tags.get(0)).getBytes("gbk").length + 1);
						} else {

							point_Left.x = 100 + 15
									* (bean1_Tags.get(0)).getBytes("gbk").length;
						}

						drawCircleLeft(point_Left, canvas1, circlePaint,
								mHodler.iv_BubbleView1);
						// Only the left bubble is used in this layout, so the right-side bubble is
						// hidden.
						mHodler.bubbleView1.setVisibility(View.INVISIBLE);
						drawLeftLowText(
								point_Left,
								canvas1,
								penPaint,
								(bean1_Tags.get(0)),
								(bean1_Tags.get(0)).getBytes("gbk").length);
						drawLeftLowLine(linePaint, point_Left, canvas1,
								(bean1_Tags.get(0)).getBytes("gbk").length);

					}

				} else if (bean1_Tags.size() == 2) {

					Pattern p;
					Matcher m1;
					Matcher m2;
					p = Pattern.compile("[A-Za-z0-9_]*");
					m1 = p.matcher((bean1_Tags.get(0)));
					m2 = p.matcher((bean1_Tags.get(1)));
					// Two tags: the first goes to the upper right and the second to the lower
					// left, each anchor derived from its own tag length.
					point_Right.x = 500
							- (bean1_Tags.get(0)).getBytes("gbk").length * 20
							- 50;
					drawCircleRight(circlePaint, point_Right, canvas1,
							mHodler.bubbleView1);
					drawRightUpText(point_Right, canvas1, penPaint,
							(bean1_Tags.get(0)));
					drawRightUpLine(
							linePaint,
							point_Right,
							canvas1,
							(bean1_Tags.get(0)).getBytes("gbk").length,
							m1.matches());

					point_Left.x = 100
							+ 15
							* (bean1_Tags.get(1)).getBytes("gbk").length;
					drawCircleLeft(point_Left, canvas1, circlePaint,
							mHodler.iv_BubbleView1);
					drawLeftLowText(point_Left, canvas1, penPaint,
							(bean1_Tags.get(1)),
							(bean1_Tags.get(1)).getBytes("gbk").length);
					drawLeftLowLine(linePaint, point_Left, canvas1,
							(bean1_Tags.get(1)).getBytes("gbk").length);

				} else if (bean1_Tags.size() == 3) {
					// Three tags: either the first two go on the right (upper and lower) and the
					// third on the lower left, or the first two go on the left and the third on
					// the upper right.
					Random r = new Random();
					int i1 = r.nextInt(2);
					if (i1 == 0) {
						Pattern p;
						Matcher m1;
						Matcher m2;
						Matcher m3;
						p = Pattern.compile("[A-Za-z0-9_]*");
						m1 = p.matcher((bean1_Tags.get(0)));
						m2 = p.matcher((bean1_Tags.get(1)));
						m2.matches();
						m3 = p.matcher((bean1_Tags.get(2)));
						m2.matches();

						// The anchor uses the longer of the two right-hand tags so both labels
						// fit. For example, byte lengths 4 and 6 give 500 - 120 - 50 = 330.
						point_Right.x = 500
								- Math.max((bean1_Tags.get(0))
										.getBytes("gbk").length, (bean1_Tags
										.get(1)).getBytes("gbk").length) * 20
								- 50;
						drawCircleRight(circlePaint, point_Right, canvas1,
								mHodler.bubbleView1);
						drawRightUpLine(
								linePaint,
								point_Right,
								canvas1,
								(bean1_Tags.get(0)).getBytes("gbk").length,
								m1.matches());
						drawRightLowLine(
								linePaint,
								point_Right,
								canvas1,
								(bean1_Tags.get(1)).getBytes("gbk").length);
						drawRightUpText(point_Right, canvas1, penPaint,
								(bean1_Tags.get(0)));
						drawRightLowText(point_Right, canvas1, penPaint,
								(bean1_Tags.get(1)));

						point_Left.x = (100 + (bean1_Tags.get(2))
								.getBytes("gbk").length * 15);

						drawCircleLeft(point_Left, canvas1, circlePaint,
								mHodler.iv_BubbleView1);
						drawLeftLowLine(
								linePaint,
								point_Left,
								canvas1,
								(bean1_Tags.get(2)).getBytes("gbk").length);
						drawLeftLowText(point_Left, canvas1, penPaint,
								(bean1_Tags.get(2)),
								(bean1_Tags.get(2)).getBytes("gbk").length);

					} else {
						Pattern p;
						Matcher m1;
						Matcher m2;
						Matcher m3;
						p = Pattern.compile("[A-Za-z0-9_]*");
						m1 = p.matcher((bean1_Tags.get(0)));
						m1.matches();
						m2 = p.matcher((bean1_Tags.get(1)));
						m2.matches();
						m3 = p.matcher((bean1_Tags.get(2)));
						boolean b = m3.matches();

						// The left anchor uses the longer of the two left-hand tags. For example,
						// lengths 4 and 6 give 100 + 90 = 190.
						point_Left.x = 100
								+ 15
								* Math.max((bean1_Tags.get(0)).getBytes("gbk").length,
										(bean1_Tags.get(1)).getBytes("gbk").length);
						drawCircleLeft(point_Left, canvas1, circlePaint,
								mHodler.iv_BubbleView1);
						// Here the lower line is sized by tag 0 and the upper line by tag 1,
						// matching the texts drawn below and above.
						drawLeftLine(linePaint, point_Left, canvas1,
								(bean1_Tags.get(0)).getBytes("gbk").length,(bean1_Tags.get(1)).getBytes("gbk").length);

						drawLeftLowText(point_Left, canvas1, penPaint,
								(bean1_Tags.get(0)),
								(bean1_Tags.get(0)).getBytes("gbk").length);
						drawLeftUpText(point_Left, canvas1, penPaint,
								(bean1_Tags.get(1)),
								(bean1_Tags.get(1)).getBytes("gbk").length);

						point_Right.x = 500
								- ((bean1_Tags.get(2)).getBytes("gbk").length * 20)
								- 50;
						drawCircleRight(circlePaint, point_Right, canvas1,
								mHodler.bubbleView1);
						drawRightUpLine(linePaint, point_Right, canvas1,
								(bean1_Tags.get(2)).getBytes("gbk").length,
								b);
						drawRightUpText(point_Right, canvas1, penPaint,
								(bean1_Tags.get(2)));

					}
				} else {
					Pattern p;
					Matcher m1;
					Matcher m2;
					Matcher m3;
					Matcher m4;

					p = Pattern.compile("[A-Za-z0-9_]*");
					m1 = p.matcher((bean1_Tags.get(0)));
					m2 = p.matcher((bean1_Tags.get(1)));
					m2.matches();
					m3 = p.matcher((bean1_Tags.get(2)));
					m2.matches();
					m4 = p.matcher((bean1_Tags.get(3)));

					m2.matches();
					// Four or more tags: tags 0 and 1 go on the right (upper, lower), tags 2 and 3
					// on the left (upper, lower). Any further tags are not drawn.
					point_Right.x = 500
							- Math.max((bean1_Tags.get(0)).getBytes("gbk").length,
									(bean1_Tags.get(1)).getBytes("gbk").length)
							* 20 - 50;
					point_Left.x = 100
							+ 15
							* Math.max((bean1_Tags.get(2)).getBytes("gbk").length,
									(bean1_Tags.get(3)).getBytes("gbk").length);
					drawCircleRight(circlePaint, point_Right, canvas1,
							mHodler.bubbleView1);
					drawRightUpLine(
							linePaint,
							point_Right,
							canvas1,
							(bean1_Tags.get(0)).getBytes("gbk").length,
							m1.matches());
					drawRightLowLine(linePaint, point_Right, canvas1,
							(bean1_Tags.get(1)).getBytes("gbk").length);
					drawRightUpText(point_Right, canvas1, penPaint,
							(bean1_Tags.get(0)));
					drawRightLowText(point_Right, canvas1, penPaint,
							(bean1_Tags.get(1)));
					drawCircleLeft(point_Left, canvas1, circlePaint,
							mHodler.iv_BubbleView1);
					// The arguments are ordered so the lower line fits tag 3 and the upper line
					// fits tag 2, matching drawLeftLowText and drawLeftUpText below.
					drawLeftLine(linePaint, point_Left, canvas1,
							(bean1_Tags.get(3)).getBytes("gbk").length,
							(bean1_Tags.get(2)).getBytes("gbk").length);
					drawLeftUpText(point_Left, canvas1, penPaint,
							(bean1_Tags.get(2)),
							(bean1_Tags.get(2)).getBytes("gbk").length);
					drawLeftLowText(point_Left, canvas1, penPaint,
							(bean1_Tags.get(3)),
							(bean1_Tags.get(3)).getBytes("gbk").length);

				}

				// 第二大图
				if (bean2.tags.size() == 0) {
				} else if (bean2.tags.size() == 1) {

					// The second picture uses the same layouts on canvas2 with its own bubble
					// views. point_Right and point_Left are shared with the first picture: only x
					// is reassigned, and y keeps its initial value.
					Random r = new Random();
					int i1 = r.nextInt(2);

					Pattern p;
					Matcher m1;
					p = Pattern.compile("[A-Za-z0-9_]*");
					m1 = p.matcher((bean2_Tags.get(0)));
					boolean b0 = m1.matches();
					if (i1 == 0) {

						// Same right-anchor formula as the first picture. For example, a 6-byte
						// tag gives 500 - 120 - 50 = 330.
						point_Right.x = 500
								- (bean2_Tags.get(0)).getBytes("gbk").length
								* 20 - 50;

						drawCircleRight(circlePaint, point_Right, canvas2,
								mHodler.bubbleView2);
						mHodler.iv_BubbleView2.setVisibility(View.INVISIBLE);
						drawRightUpText(point_Right, canvas2, penPaint,
								(bean2_Tags.get(0)));
						drawRightUpLine(
								linePaint,
								point_Right,
								canvas2,
								(bean2_Tags.get(0)).getBytes("gbk").length,
								b0);

					} else {

						// Unlike the first picture's one-tag left case, there is no extra step for
						// pattern-matching tags here. For example, "abc" gives 100 + 45 = 145.
						point_Left.x = 100
								+ 15
								* (bean2_Tags.get(0)).getBytes("gbk").length;
						drawCircleLeft(point_Left, canvas2, circlePaint,
								mHodler.iv_BubbleView2);
						mHodler.bubbleView2.setVisibility(View.INVISIBLE);
						drawLeftLowText(
								point_Left,
								canvas2,
								penPaint,
								(bean2_Tags.get(0)),
								(bean2_Tags.get(0)).getBytes("gbk").length);
						drawLeftLowLine(linePaint, point_Left, canvas2,
								(bean2_Tags.get(0)).getBytes("gbk").length);
					}

				} else if (bean2_Tags.size() == 2) {

					Pattern p;
					Matcher m1;
					Matcher m2;
					p = Pattern.compile("[A-Za-z0-9_]*");
					m1 = p.matcher((bean2_Tags.get(0)));
					m2 = p.matcher((bean2_Tags.get(1)));

					point_Right.x = 500
							- (bean2_Tags.get(0)).getBytes("gbk").length * 20
							- 50;
					point_Left.x = 100
							+ 15
							* (bean2_Tags.get(1)).getBytes("gbk").length;
					drawCircleRight(circlePaint, point_Right, canvas2,
							mHodler.bubbleView2);
					drawRightUpText(point_Right, canvas2, penPaint,
							(bean2_Tags.get(0)));
					drawRightUpLine(
							linePaint,
							point_Right,
							canvas2,
							(bean2_Tags.get(0)).getBytes("gbk").length,
							m1.matches());

					drawCircleLeft(point_Left, canvas2, circlePaint,
							mHodler.iv_BubbleView2);
					drawLeftLowText(point_Left, canvas2, penPaint,
							(bean2_Tags.get(1)),
							(bean2_Tags.get(1)).getBytes("gbk").length);
					drawLeftLowLine(linePaint, point_Left, canvas2,
							(bean2_Tags.get(1)).getBytes("gbk").length);

				} else if (bean2_Tags.size() == 3) {
					// Pattern results are computed before the random branch so both branches can
					// pass them to drawRightUpLine.
					Random r = new Random();
					int i1 = r.nextInt(2);
					Pattern p;
					Matcher m1;
					Matcher m2;
					Matcher m3;
					p = Pattern.compile("[A-Za-z0-9_]*");
					m1 = p.matcher((bean2_Tags.get(0)));
					boolean b0 = m1.matches();
					m2 = p.matcher((bean2_Tags.get(1)));
					m2.matches();
					m3 = p.matcher((bean2_Tags.get(2)));
					boolean b = m3.matches();
					if (i1 == 0) {
						point_Right.x = 500
								- Math.max((bean2_Tags.get(0))
										.getBytes("gbk").length, (bean2_Tags
										.get(1)).getBytes("gbk").length) * 20
								- 50;
						point_Left.x = 100 + 15
								* (bean2_Tags.get(2)).getBytes("gbk").length;
						drawCircleRight(circlePaint, point_Right, canvas2,
								mHodler.bubbleView2);
						drawRightUpLine(
								linePaint,
								point_Right,
								canvas2,
								(bean2_Tags.get(0)).getBytes("gbk").length,
								b0);
						drawRightLowLine(
								linePaint,
								point_Right,
								canvas2,
								(bean2_Tags.get(1)).getBytes("gbk").length);
						drawRightUpText(point_Right, canvas2, penPaint,
								(bean2_Tags.get(0)));
						drawRightLowText(point_Right, canvas2, penPaint,
								(bean2_Tags.get(1)));

						drawCircleLeft(point_Left, canvas2, circlePaint,
								mHodler.iv_BubbleView2);
						drawLeftLowLine(
								linePaint,
								point_Left,
								canvas2,
								(bean2_Tags.get(2)).getBytes("gbk").length);
						drawLeftLowText(point_Left, canvas2, penPaint,
								(bean2_Tags.get(2)),
								(bean2_Tags.get(2)).getBytes("gbk").length);

					} else {

						// The longer of the first two tags sets how far right the left anchor
						// sits, leaving room for both labels.
						point_Left.x = (100 + (15 * (Math.max(
								(bean2_Tags.get(0)).getBytes("gbk").length,
								(bean2_Tags.get(1)).getBytes("gbk").length))));
						point_Right.x = 500
								- (bean2_Tags.get(2)).getBytes("gbk").length
								* 20 - 50;

						drawCircleLeft(point_Left, canvas2, circlePaint,
								mHodler.iv_BubbleView2);
						drawLeftLine(linePaint, point_Left, canvas2,
								(bean2_Tags.get(0)).getBytes("gbk").length,(bean2_Tags.get(1)).getBytes("gbk").length);

						drawLeftLowText(point_Left, canvas2, penPaint,
								(bean2_Tags.get(0)),
								(bean2_Tags.get(0)).getBytes("gbk").length);
						drawLeftUpText(point_Left, canvas2, penPaint,
								(bean2_Tags.get(1)),
								(bean2_Tags.get(1)).getBytes("gbk").length);

						drawCircleRight(circlePaint, point_Right, canvas2,
								mHodler.bubbleView2);
						drawRightUpLine(linePaint, point_Right, canvas2,
								(bean2_Tags.get(2)).getBytes("gbk").length,
								b);
						drawRightUpText(point_Right, canvas2, penPaint,
								(bean2_Tags.get(2)));

					}
				} else {
					Pattern p;
					Matcher m1;
					Matcher m2;
					Matcher m3;
					Matcher m4;

					p = Pattern.compile("[A-Za-z0-9_]*");

					m1 = p.matcher((bean2_Tags.get(0)));
					m2 = p.matcher((bean2_Tags.get(1)));
					m2.matches();
					m3 = p.matcher((bean2_Tags.get(2)));
					m2.matches();
					m4 = p.matcher((bean2_Tags.get(3)));

					m2.matches();
					point_Right.x = 500
							- Math.max((bean2_Tags.get(0)).getBytes("gbk").length,
									(bean2_Tags.get(1)).getBytes("gbk").length)
							* 20 - 50;
					point_Left.x = 100
							+ 15
							* Math.max((bean2_Tags.get(2)).getBytes("gbk").length,
									(bean2_Tags.get(3)).getBytes("gbk").length);
					drawCircleRight(circlePaint, point_Right, canvas2,
							mHodler.bubbleView2);
					drawRightUpLine(
							linePaint,
							point_Right,
							canvas2,
							(bean2_Tags.get(0)).getBytes("gbk").length,
							m1.matches());
					drawRightLowLine(linePaint, point_Right, canvas2,
							(bean2_Tags.get(1)).getBytes("gbk").length);
					drawRightUpText(point_Right, canvas2, penPaint,
							(bean2_Tags.get(0)));
					drawRightLowText(point_Right, canvas2, penPaint,
							(bean2_Tags.get(1)));
					drawCircleLeft(point_Left, canvas2, circlePaint,
							mHodler.iv_BubbleView2);
					drawLeftLine(linePaint, point_Left, canvas2,
							(bean2_Tags.get(3)).getBytes("gbk").length,
							(bean2_Tags.get(2)).getBytes("gbk").length);
					drawLeftUpText(point_Left, canvas2, penPaint,
							(bean2_Tags.get(2)),
							(bean2_Tags.get(2)).getBytes("gbk").length);
					drawLeftLowText(point_Left, canvas2, penPaint,
							(bean2_Tags.get(3)),
							(bean2_Tags.get(3)).getBytes("gbk").length);

				}
			} catch (Exception e) {

			}

			// Any exception during tag drawing, such as null tags or an unsupported charset, is
			// swallowed above. The overlays are still set with whatever was painted before the
			// failure.
			mHodler.iv_transport1.setScaleType(ScaleType.FIT_XY);
			// FIT_XY stretches the 540x600 overlay across the view so the tag coordinates scale
			// with the picture.
			mHodler.iv_transport1.setImageBitmap(copyBitmap1);
			mHodler.iv_transport2.setScaleType(ScaleType.FIT_XY);
			mHodler.iv_transport2.setImageBitmap(copyBitmap2);
			return mHodler.convertView;
		}

		/*** 左侧文字及标签线条画法 **/

		private void drawLeftUpText(Point point_Left, Canvas canvas,
				Paint penPaint, String message, int a) {
			
			 	// Text is placed to the left of the anchor, 50 px above it, shifted by one 15 px
			 	// step per byte plus 40. For example, anchor x 160 and 4 bytes give x 160 - (75 +
			 	// 40) = 45 at y 430.
			 	canvas.drawText(message, point_Left.x - (15 * (a + 1) + 30 + 10),
			 			 point_Left.y - 50, penPaint);
			

		}

		private void drawLeftLowText(Point point_Left, Canvas canvas,
				Paint penPaint, String message, int a) {
			// Same horizontal rule as drawLeftUpText but 30 px below the anchor, so the text sits
			// under the lower connector line at y + 40.
			canvas.drawText(message,
					point_Left.x - (a + 1) * 15 - 30 - 10,
					point_Left.y + 30, penPaint);

		}

		/**
		 * Draws the lower connector sized by a, then an upper one: a diagonal from near the dot
		 * up-left to (x-30, y-40), and a horizontal run whose length grows by 15 px per byte of b.
		 */
		private void drawLeftLine(Paint linePaint, Point point_Left,
				Canvas canvas, int a, int b) {
			drawLeftLowLine(linePaint, point_Left, canvas, a);
			// The 7 px start offset keeps the line outside the radius-9 ring drawn by
			// drawCircleLeft.
			canvas.drawLine(point_Left.x - 7, point_Left.y - 7, point_Left.x
					- 30, point_Left.y - 40, linePaint);
			canvas.drawLine(point_Left.x - 30, point_Left.y - 40, point_Left.x
					- (b + 2) * 15 - 30, point_Left.y - 40, linePaint);

		}
		
		
		private void drawLeftLowLine(Paint linePaint, Point point_Left,
				Canvas canvas, int a) {
			// Diagonal down-left from the dot, then a horizontal line under the text. For example,
			// x 160 and a = 4 end at 160 - 6*15 - 30 = 40.
			canvas.drawLine(point_Left.x - 7, point_Left.y + 7, point_Left.x
					- 30, point_Left.y + 40, linePaint);
			canvas.drawLine(point_Left.x - 30, point_Left.y + 40, point_Left.x
					- (a + 2) * 15 - 30, point_Left.y + 40, linePaint);

		}

		/**
		 * Sets the bubble view's cx/cy from the anchor using tables keyed on exact screen width,
		 * height and density, then paints the dot itself on the canvas.
		 */
		private void drawCircleLeft(Point point_Left, Canvas canvas,
				Paint circlePaint, MyWaterBubbleView mBubbleView ) {

			// 宽度720的手机
			if (screenWidth == 720) {

				// On 720-wide screens the offset grows with x through 25 px bands. For example, x
				// 160 falls in (150, 175] and gives cx 98. An x outside 1..400 matches no band and
				// leaves cx at its previous value.
				if (0 < point_Left.x && point_Left.x <= 150) {
					mBubbleView.cx = point_Left.x - 58;
				} else if (150 < point_Left.x && point_Left.x <= 175) {
					mBubbleView.cx = point_Left.x - 62;
				} else if (175 < point_Left.x && point_Left.x <= 200) {
					mBubbleView.cx = point_Left.x - 68;
				} else if (200 < point_Left.x && point_Left.x <= 225) {
					mBubbleView.cx = point_Left.x - 78;
				} else if (225 < point_Left.x && point_Left.x <= 250) {
					mBubbleView.cx = point_Left.x - 85;
				} else if (250 < point_Left.x && point_Left.x <= 275) {
					mBubbleView.cx = point_Left.x - 94;
				} else if (275 < point_Left.x && point_Left.x <= 300) {
					mBubbleView.cx = point_Left.x - 102;
				} else if (300 < point_Left.x && point_Left.x <= 325) {
					mBubbleView.cx = point_Left.x - 114;
				} else if (325 < point_Left.x && point_Left.x <= 350) {
					mBubbleView.cx = point_Left.x - 120;
				} else if (350 < point_Left.x && point_Left.x <= 375) {
					mBubbleView.cx = point_Left.x - 127;
				} else if (375 < point_Left.x && point_Left.x <= 400) {
					mBubbleView.cx = point_Left.x - 135;
				}

			}

			else if (screenWidth == 1080) {

				// On 1080-wide screens, x up to 200 subtracts 5, up to 300 subtracts 7, and
				// anything larger subtracts 12.
				if (point_Left.x <= 200) {
					mBubbleView.cx = point_Left.x - 5;
				} else if (point_Left.x >= 200 && point_Left.x <= 300) {
					mBubbleView.cx = point_Left.x - 7;
				} else if (point_Left.x >= 300 && point_Left.x <= 300) {
					mBubbleView.cx = point_Left.x - 10;
				} else {
					mBubbleView.cx = point_Left.x - 12;
				}
			} else if (screenWidth == 1152) {
				// On 1152-wide screens the bubble is shifted right instead: +3 up to 200, +5 up to
				// 300, otherwise +9.
				if (point_Left.x <= 200) {
					mBubbleView.cx = point_Left.x + 3;
				} else if (point_Left.x >= 200 && point_Left.x <= 300) {
					mBubbleView.cx = point_Left.x + 5;
				} else if (point_Left.x >= 300 && point_Left.x <= 300) {
					mBubbleView.cx = point_Left.x + 7;
				} else {
					mBubbleView.cx = point_Left.x + 9;
				}
			} else if (screenWidth == 1440) {
				// On 1440-wide screens the shift is to the right and grows with x. For example, x
				// 160 gives cx 207. An x outside 1..400 leaves cx unchanged.
				if (0 < point_Left.x && point_Left.x <= 150) {
					mBubbleView.cx = point_Left.x + 37;
				} else if (150 < point_Left.x && point_Left.x <= 175) {
					mBubbleView.cx = point_Left.x + 47;
				} else if (175 < point_Left.x && point_Left.x <= 200) {
					mBubbleView.cx = point_Left.x + 53;
				} else if (200 < point_Left.x && point_Left.x <= 225) {
					mBubbleView.cx = point_Left.x + 62;
				} else if (225 < point_Left.x && point_Left.x <= 250) {
					mBubbleView.cx = point_Left.x + 70;
				} else if (250 < point_Left.x && point_Left.x <= 275) {
					mBubbleView.cx = point_Left.x + 75;
				} else if (275 < point_Left.x && point_Left.x <= 300) {
					mBubbleView.cx = point_Left.x + 80;
				} else if (300 < point_Left.x && point_Left.x <= 325) {
					mBubbleView.cx = point_Left.x + 90;
				} else if (325 < point_Left.x && point_Left.x <= 350) {
					mBubbleView.cx = point_Left.x + 100;
				} else if (350 < point_Left.x && point_Left.x <= 375) {
					mBubbleView.cx = point_Left.x + 107;
				} else if (375 < point_Left.x && point_Left.x <= 400) {
					mBubbleView.cx = point_Left.x + 115;
				}

			} else {
				// Widths without a table put the bubble exactly at the canvas anchor.
				mBubbleView.cx = point_Left.x;
			}

			LogUtils.d("point_Left" + point_Left.x);

			// For heights from 1750 to 1920, only densities 2.75 and 3.0 set cy; any other density
			// leaves cy at its previous value.
			if (screenHeight == 1280) {
				mBubbleView.cy = point_Left.y - 175;

			} else if (screenHeight >= 1750
					&& screenHeight <= 1920) {

				if (density == 2.75) {
					mBubbleView.cy = point_Left.y - 62;
				} else if (density == 3.0f) {
					mBubbleView.cy = point_Left.y - 25;
				}

			} else if (screenHeight == 2392) {
				mBubbleView.cy = point_Left.y + 50;
			} else if (screenHeight == 2560) {
				mBubbleView.cy = point_Left.y + 128;

			} else {
				mBubbleView.cy = point_Left.y;

			}

		
			// A filled orange dot of radius 7 with a dark shadow is drawn first, then a white ring
			// of radius 9 over it.
			circlePaint.setColor(0xFFFE6649);
			circlePaint.setStyle(Style.FILL);

			circlePaint.setStrokeJoin(Paint.Join.ROUND);
			circlePaint.setStrokeCap(Paint.Cap.ROUND);
			circlePaint.setAntiAlias(true);
			circlePaint.setShadowLayer(11, 1, 1, 0xFF000000);

			canvas.drawCircle(point_Left.x, point_Left.y, 7, circlePaint);

			// The shadow is cleared before the ring so only the inner dot casts one. The next
			// drawCircle call sets fill and shadow again.
			circlePaint.setColor(Color.WHITE);
			circlePaint.setStyle(Style.STROKE);
			circlePaint.setStrokeWidth(3);
			circlePaint.setShadowLayer(0, 0, 0, 0);
			canvas.drawCircle(point_Left.x, point_Left.y, 9, circlePaint);

		

		}

		private void drawRightLowText(Point point_Right, Canvas canvas,
				Paint penPaint, String message) {
			// Right-side text starts 40 px right of the anchor and 30 px below it, under the lower
			// connector line.
			canvas.drawText(message, point_Right.x + 40, point_Right.y + 30,
					penPaint);
		}

		private void drawRightUpText(Point point_Right, Canvas canvas,
				Paint penPaint, String message) {
			// 50 px above the anchor, above the upper connector line drawn at y - 40.
			canvas.drawText(message, point_Right.x + 40, point_Right.y - 50,
					penPaint);
		}

		private void drawRightLowLine(Paint linePaint, Point point_Right,
				Canvas canvas, int a) {
			// Diagonal down-right to (x+30, y+40), then a horizontal line out to x + (3+a)*15. For
			// example, x 330 and a = 4 end at 435.
			canvas.drawLine(point_Right.x + 7, point_Right.y + 7,
					point_Right.x + 30, point_Right.y + 40, linePaint);

			canvas.drawLine(point_Right.x + 30, point_Right.y + 40,
					point_Right.x + (3 + a) * 15, point_Right.y + 40, linePaint);
		}

		/**
		 * Upper-right connector: a diagonal up to (x+30, y-40), then a horizontal underline whose
		 * length follows the tag's byte count.
		 */
		private void drawRightUpLine(Paint linePaint, Point point_Right,
				Canvas canvas, int a, boolean b) {
			canvas.drawLine(point_Right.x + 7, point_Right.y - 7,
					point_Right.x + 30, point_Right.y - 40, linePaint);
			// A pattern-matching tag gets one more 15 px step. For example, x 390 with a = 3 ends
			// at 495 instead of 480.
			if (b) {
				canvas.drawLine(point_Right.x + 30, point_Right.y - 40,
						point_Right.x + (4 + a) * 15, point_Right.y - 40,
						linePaint);
			} else {
				canvas.drawLine(point_Right.x + 30, point_Right.y - 40,
						point_Right.x + (3 + a) * 15, point_Right.y - 40,
						linePaint);

			}
		}

		private void drawCircleRight(Paint circlePaint, Point point_Right,
				Canvas canvas, MyWaterBubbleView mBubbleView ) {

			// On 720-wide screens the bands only reach x 375; a larger x leaves cx unchanged. For
			// example, x 330 falls in (325, 350] and gives cx 210.
			if (screenWidth == 720) {

				if (0 < point_Right.x && point_Right.x <= 150) {
					mBubbleView.cx = point_Right.x - 60;
				} else if (150 < point_Right.x && point_Right.x <= 175) {
					mBubbleView.cx = point_Right.x - 65;
				} else if (175 < point_Right.x && point_Right.x <= 200) {
					mBubbleView.cx = point_Right.x - 70;
				} else if (200 < point_Right.x && point_Right.x <= 225) {
					mBubbleView.cx = point_Right.x - 75;
				} else if (225 < point_Right.x && point_Right.x <= 250) {
					mBubbleView.cx = point_Right.x - 89;
				} else if (250 < point_Right.x && point_Right.x <= 275) {
					mBubbleView.cx = point_Right.x - 95;
				} else if (275 < point_Right.x && point_Right.x <= 300) {
					mBubbleView.cx = point_Right.x - 105;
				} else if (300 < point_Right.x && point_Right.x <= 325) {
					mBubbleView.cx = point_Right.x - 113;
				} else if (325 < point_Right.x && point_Right.x <= 350) {
					mBubbleView.cx = point_Right.x - 120;
				} else if (350 < point_Right.x && point_Right.x <= 375) {
					mBubbleView.cx = point_Right.x - 132;
				}

			} else if (screenWidth == 1080) {
				// 1080 and 1152 use coarse 100 px bands, shifting left by 8 to 14 on 1080 and
				// right by 5 to 11 on 1152.
				if (point_Right.x <= 200) {
					mBubbleView.cx = point_Right.x - 8;
				} else if (point_Right.x >= 200 && point_Right.x <= 300) {
					mBubbleView.cx = point_Right.x - 10;
				} else if (point_Right.x >= 300 && point_Right.x <= 400) {
					mBubbleView.cx = point_Right.x - 12;
				} else {
					mBubbleView.cx = point_Right.x - 14;
				}
			} else if (screenWidth == 1152) {
				if (point_Right.x <= 200) {
					mBubbleView.cx = point_Right.x + 5;
				} else if (point_Right.x >= 200 && point_Right.x <= 300) {
					mBubbleView.cx = point_Right.x + 7;
				} else if (point_Right.x >= 300 && point_Right.x <= 400) {
					mBubbleView.cx = point_Right.x + 9;
				} else {
					mBubbleView.cx = point_Right.x + 11;
				}
			} else if (screenWidth == 1440) {
				// The 1440 table reaches x 435. For example, x 390 gives cx 498.
				if (0 < point_Right.x && point_Right.x <= 150) {
					mBubbleView.cx = point_Right.x + 42;
				} else if (150 < point_Right.x && point_Right.x <= 175) {
					mBubbleView.cx = point_Right.x + 47;
				} else if (175 < point_Right.x && point_Right.x <= 200) {
					mBubbleView.cx = point_Right.x + 53;
				} else if (200 < point_Right.x && point_Right.x <= 225) {
					mBubbleView.cx = point_Right.x + 60;
				} else if (225 < point_Right.x && point_Right.x <= 250) {
					mBubbleView.cx = point_Right.x + 69;
				} else if (250 < point_Right.x && point_Right.x <= 275) {
					mBubbleView.cx = point_Right.x + 75;
				} else if (275 < point_Right.x && point_Right.x <= 300) {
					mBubbleView.cx = point_Right.x + 82;
				} else if (300 < point_Right.x && point_Right.x <= 325) {
					mBubbleView.cx = point_Right.x + 87;
				} else if (325 < point_Right.x && point_Right.x <= 350) {
					mBubbleView.cx = point_Right.x + 93;
				} else if (350 < point_Right.x && point_Right.x <= 375) {
					mBubbleView.cx = point_Right.x + 104;
				} else if (375 < point_Right.x && point_Right.x <= 400) {
					mBubbleView.cx = point_Right.x + 108;
				} else if (400 < point_Right.x && point_Right.x <= 435) {
					mBubbleView.cx = point_Right.x + 118;
				}
			} else {
				// Widths without a table put the bubble at the anchor.
				mBubbleView.cx = point_Right.x;
			}

			LogUtils.d("point_Right" + point_Right.x);

			// Right-side vertical offsets are smaller than the left-side ones for the same screen.
			// For example, height 1280 gives y - 45 here against y - 175 for the left bubble.
			if (screenHeight == 1280) {
				mBubbleView.cy = point_Right.y - 45;
			} else if (screenHeight >= 1750 && screenHeight <= 1920) {
				if (density == 2.75) {
					mBubbleView.cy = point_Right.y - 16;
				} else if (density == 3.0f) {
					mBubbleView.cy = point_Right.y - 7;
				}

			} else if (screenHeight == 2392) {
				mBubbleView.cy = point_Right.y + 15;
			} else if (screenHeight == 2560) {
				mBubbleView.cy = point_Right.y + 32;
			} else {
				mBubbleView.cy = point_Right.y;
			}

			// Same orange dot and white ring as drawCircleLeft, so both sides look alike.
			circlePaint.setColor(0xFFFE6649);
			circlePaint.setStyle(Style.FILL);

			circlePaint.setStrokeJoin(Paint.Join.ROUND);
			circlePaint.setStrokeCap(Paint.Cap.ROUND);
			circlePaint.setAntiAlias(true);
			circlePaint.setShadowLayer(11, 1, 1, 0xFF000000);

			canvas.drawCircle(point_Right.x, point_Right.y, 7, circlePaint);

			circlePaint.setColor(Color.WHITE);
			circlePaint.setStyle(Style.STROKE);
			circlePaint.setStrokeWidth(3);
			circlePaint.setShadowLayer(0, 0, 0, 0);
			canvas.drawCircle(point_Right.x, point_Right.y, 9, circlePaint);

		}
	}

	// 轮播图的adapter
	private class CarouselAdapter extends RecyclingPagerAdapter {
		/**
		 * Items received through addAll. It is final and never null, and getView indexes into it
		 * by position modulo its size.
		 */
		private final List<HuiWanInfo.DiscoveryCarousel> mCarousel = new ArrayList<>();
		private final Context mContext;

		public CarouselAdapter(Context context) {
			mContext = context;
		}

		/**
		 * Appends rather than replaces, so calling it twice would repeat every item.
		 */
		public void addAll(List<HuiWanInfo.DiscoveryCarousel> mList) {
			mCarousel.addAll(mList);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			ViewHolder_Carousel mHodler;
			// Wraps the pager position onto an item. For example, with 3 items, position 101 shows
			// item 2. An empty list would throw here.
			int i = position % mCarousel.size();
			if (convertView == null) {
				convertView = LayoutInflater.from(HuiWanActivity.this).inflate(
						R.layout.item_huiwancarousel, null);
				mHodler = new ViewHolder_Carousel(convertView);
			} else {
				mHodler = (ViewHolder_Carousel) convertView.getTag();
			}

			// Captured as final for the click listener, so each page opens the item it shows.
			final HuiWanInfo.DiscoveryCarousel mDiscoveryCarousel = mCarousel
					.get(i); 

			mHodler.tv_carseoul.setText(mDiscoveryCarousel.title);

			try {
				int PicId_Carousel = Integer
						.parseInt((mDiscoveryCarousel.cover));
				// Carousel images are always requested at 490x400, whatever the screen.
				String picUrl = ImageUtils.getImageUrl(PicId_Carousel, "", 490, 400,"20");
				LogUtils.d("获得的活动PicId_Carousel" + picUrl);
				mHodler.iv_carseoul.setTag(picUrl);
				ImageListener listener_carseoul = getImageListener(mHodler.iv_carseoul,R.drawable.bg_none, R.drawable.bg_none, picUrl);
				imageLoader.get(picUrl, listener_carseoul);

			} catch (Exception e) {

			}
			// Opens IndexCorousel with the item's post_id and title and an empty content extra,
			// guarded by the shared mFirst flag.
			mHodler.iv_carseoul.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (mFirst) {

						
						MobclickAgent.onEvent(HuiWanActivity.this,"discover_carousel");
						MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
						
						mFirst = false;
						Intent intent = new Intent(HuiWanActivity.this,IndexCorousel.class);
						intent.putExtra("key_url", mDiscoveryCarousel.post_id);
						intent.putExtra("content", "");
						intent.putExtra("title", mDiscoveryCarousel.title);
						startActivity(intent);
						mFirst = true;

					}

				}
			});

			return convertView;
		}

		@Override
		public int getCount() {
			// Reports 200 pages so the pager can be swiped far in either direction from its start
			// near page 100.
			return mCarousel != null ? 200 : 0;
		}

	}

	// 更新轮播点选中状态的Handler
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Only KAISHILUNBO is handled: the dot at POSITON_LUNBOTU gets the current background
			// and every other dot the normal one. The image source set when the dots were created
			// stays unchanged.
			switch (msg.what) {

			case KAISHILUNBO:

				int count = mPointContainer.getChildCount();
				for (int i = 0; i < count; i++) {
					ImageView view = (ImageView) mPointContainer.getChildAt(i);
					if (POSITON_LUNBOTU == i) {
						LogUtils.d("变换第" + i + "个颜色");
						view.setBackgroundResource(R.drawable.dot_current1);
					} else {
						view.setBackgroundResource(R.drawable.dot_nomal);
					}
				}

				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After a 2 s delay, a fresh "all" page-1 request is sent. Its reply goes through the
		// newer-first-item check in onSuccess.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A new params object replaces mParams, so onSuccess will treat the reply as an
				// "all" reply.
				mParams = new HuiWanParams();
				mParams.type = AESUtil.encrypt("all");
				mParams.page = AESUtil.encrypt("1");
				HttpClientUtils.obtain(HuiWanActivity.this, mParams,
						HuiWanActivity.this).send();
			}
		}, 2000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// No data yet: repeat the initial "all" request. Otherwise, compare the loaded
				// count with message.total. For example, total "20" with 20 goods loaded shows the
				// no-more-data toast and sends nothing.
				if (mHuiWanGoods == null) {
					mParams = new HuiWanParams();
					mParams.type = AESUtil.encrypt("all");
					mParams.page = AESUtil.encrypt("1");
					HttpClientUtils.obtain(HuiWanActivity.this, mParams,
							HuiWanActivity.this).send();
				} else if (mHuiWanGoods.size() >= Integer.parseInt(mHuiWan.message.total)) {
					Toast.makeText(HuiWanActivity.this, "没有更多数据",
							Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();
				} else {
					// Requests page mPage of type "goods"; onSuccess appends it and increments
					// mPage.
					mParams = new HuiWanParams();
					mParams.type = AESUtil.encrypt("goods");
					mParams.page = AESUtil.encrypt(mPage + "");
					HttpClientUtils.obtain(HuiWanActivity.this, mParams,
							HuiWanActivity.this).send();
				}
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_iv_back:
			// Only the back arrow is registered with this listener, and it closes the activity.
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		// MobclickAgent session and page tracking start on resume and end in onPause under the
		// same page name.
		super.onResume();
		// 这是umeng统计
		MobclickAgent.onResume(this);

		MobclickAgent.onPageStart("HuiWanActivity");
	}

	@Override
	public void onPause() {
		// Pairs with onResume so each visible period of the page is counted once.
		super.onPause();
		// 这是umeng统计

		MobclickAgent.onPause(this);

		MobclickAgent.onPageEnd("HuiWanActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue made by Volley.newRequestQueue in onCreate.
		if (mQueue != null) {
			mQueue.stop();
		}
	}
}
