/*
 * Builds a home screen as a pull-to-refresh list whose header holds an auto-advancing image
 * carousel and a scaled, looping video pager, whose rows are banners, and whose footer is a strip
 * of recommended items. initData first redraws JSON saved in preferences by the last successful
 * load. It then sends two requests whose encrypted replies come back through onSuccess keyed by
 * accessId. There they are decrypted, rebuilt into views by processIndexJson or
 * processRecommendPhoneJson, and saved again for the next start. The shared mVideoFirst flag lets
 * the carousel, video and banner click handlers start only one navigation or video request at a
 * time.
 */
package com.dorlenia.app.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.NetworkImageView;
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
import com.dorlenia.app.R;
import com.dorlenia.app.activity.HuiWanActivity;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.activity.DorleniaFixActivity;
import com.dorlenia.app.alphaviewpager.ClipViewPager;
import com.dorlenia.app.alphaviewpager.ScalePageTransformer;
import com.dorlenia.app.alphaviewpager.adapter.RecyclingPagerAdapter;
import com.dorlenia.app.bean.IndexInfo;
import com.dorlenia.app.bean.IndexVideo;
import com.dorlenia.app.bean.RecommendPhone;
import com.dorlenia.app.bean.VideoDetail;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.IndexParams;
import com.dorlenia.app.params.RecommendParams;
import com.dorlenia.app.params.VideoParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.MyLayout;
import com.dorlenia.app.view.TouchedViewPager;

import java.util.ArrayList;
import java.util.List;

public class IndexPagerController extends BaseController implements
		OnItemClickListener, HttpClientUtils.HttpCallBack,
		OnRefreshListener2<ListView> {

	/**
	 * Message code that tells mHandler to repaint the video dots from POSITON_LUNBOTU.
	 */
	private static final int KAISHILUNBO = 111;
	@ViewInject(value = R.id.top_layout)
	private RelativeLayout topLayout;
	@ViewInject(value = R.id.homefragement_carousel_viewpager)
	private TouchedViewPager mTouchedViewPager;
	// 视频切换部分
	@ViewInject(value = R.id.homefragement_video_clipViewPager)
	private ClipViewPager mClipViewPager;
	@ViewInject(value = R.id.homefragement_video_tv_updatetime)
	private TextView mTvVideoUpdateTime;
	// 正在播放小圆圈
	@ViewInject(value = R.id.homefragement_video_point_container)
	private LinearLayout mVideoPointContainer;
	@ViewInject(value = R.id.homefragement_carousel_point_container)
	private LinearLayout mCarouselPointContainer;
	@ViewInject(value = R.id.homefragement_bottom_fix)
	private ImageView mIvFix;
	/**
	 * Starts true. A carousel, video or banner click sets it false before acting. It goes back to
	 * true when the page opens directly, or when a reply or failure arrives.
	 */
	private boolean mVideoFirst = true; // 防止重复点击
	private String sdCardPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	// 自动切换图片
	private SwitchPicTask mSwitchPicTask;
	private IndexCarouselAdapter mIndexCarouselAdapter;
	private List<IndexInfo.IndexCarousel> mIndexCarousel;
	private List<IndexVideo> mIndexVideo;
	private IndexVideoAdapter mIndexVideoAdapter;// 视频适配器
	private List<IndexInfo.IndexBanner> mIndexBanner;// 曝光台界面
	private IndexBannerAdapter mIndexBannerAdapter;// 曝光台适配器
	// 引入Volley框架
	private RequestQueue mQueue;
	private ImageLoader imageLoader;
	// 下拉刷新控件
	@ViewInject(value = R.id.homefragement_banner_listview)
	private PullToRefreshListView mListView;
	@ViewInject(value = R.id.homefragement_video_container)
	private RelativeLayout mVideoContainer;
	// 网络请求
	private HttpClientUtils net_HttpClient;
	private String token;
	@ViewInject(value = R.id.homefragement_bottom_layoutcontainer)
	private LinearLayout mBottomContainer;
	/**
	 * Selected real video index, written by the video pager's onPageSelected and read by mHandler.
	 * It is static, so every instance of this controller shares it.
	 */
	private static int POSITON_LUNBOTU = 0;
	/**
	 * Receives the message sent from the video pager listener and highlights the dot whose index
	 * equals POSITON_LUNBOTU, resetting all other dots.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case KAISHILUNBO:
				int count = mVideoPointContainer.getChildCount();
				for (int i = 0; i < count; i++) {
					ImageView view = (ImageView) mVideoPointContainer
							.getChildAt(i);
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

	public IndexPagerController(Context context) {
		super(context);

	}

	@Override
	protected View initView(Context context) {
		// The base layout is injected first so mListView exists before the header and footer are
		// attached. The top and bottom layouts are injected separately because their annotated
		// fields live only in those views.
		View view = View.inflate(context, R.layout.home_fragment_basic, null);
		// 注入XUtils
		ViewUtils.inject(this, view);
		View topView = View.inflate(context, R.layout.home_fragment_top, null);
		View bottomView = View.inflate(mContext, R.layout.home_fragment_bottom,
				null);
		// 注入XUtils
		ViewUtils.inject(this, topView);
		ViewUtils.inject(this, bottomView);
		// Header and footer are added here, before processIndexJson calls setAdapter. Older
		// ListView versions reject addHeaderView after an adapter is set.
		mListView.getRefreshableView().addHeaderView(topView);
		mListView.getRefreshableView().addFooterView(bottomView);
		// Only pull-down is enabled, so onPullDownToRefresh is the path that reloads data.
		mListView.setMode(Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(this);
		// 再根据key查询value
		token = PreferenceUtils.getString(mContext, "token");
		mListView.setOnItemClickListener(this);
		// 轮播视图离开窗口时停止自动切换，重新附着时恢复
		mTouchedViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (mSwitchPicTask != null) {
					mSwitchPicTask.start();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (mSwitchPicTask != null) {
					mSwitchPicTask.stop();
				}
			}
		});
		/**
		 * 友盟统计发现
		 */
		mIvFix.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "indexFixClick");
				MobclickAgent.onProfileSignIn(PreferenceUtils.getString(mContext, "UserId"));
				// 如果token为空就跳转到登陆界面
				String token = PreferenceUtils.getString(mContext, "token");
				if ("".equals(token) || token == null) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {

					Intent intent = new Intent(mContext,
							DorleniaFixActivity.class);
					String url = "http://fix.app.example/mobile";
					intent.putExtra("key_url", url);
					mContext.startActivity(intent);

				}
			}
		});

		return view;
	}

	@Override
	public void initData() {
		// Reads the cached index and recommendation JSON under the same keys that onSuccess uses
		// as accessIds. This lets the screen fill before the network answers.
		token = PreferenceUtils.getString(mContext, "token");
		// 上一次的Home Fragement 的Json 数据
		String Index_Infojson = PreferenceUtils.getString(mContext, "106");
		// 上一次的 推荐维修 的Json 数据
		String Index_RecommenPhone = PreferenceUtils.getString(mContext, "107");
		mQueue = Volley.newRequestQueue(mContext);
		// 创建图片加载器 我们重写的BitmapCache借口
		imageLoader = new ImageLoader(mQueue, new BitmapCache() {
			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				return;
			}

			@Override
			public Bitmap getBitmap(String url) {
				return null;
			}
		});

		// On a first run nothing is cached, so the views stay empty until the index reply arrives.
		if (TextUtils.isEmpty(Index_Infojson)) {

		} else {
			// 解析Json对象
			LogUtils.d(Index_Infojson);
			processIndexJson(Index_Infojson);
		}

		if (TextUtils.isEmpty(Index_RecommenPhone)
				|| Index_RecommenPhone == null) {

		} else {
			// 解析Json
			processRecommendPhoneJson(Index_RecommenPhone);
		}
		// 首页数据,解析JSON
		IndexParams indexParams = new IndexParams();
		// Only the index request's client is kept in net_HttpClient. The recommendation request is
		// sent without keeping a reference.
		net_HttpClient = HttpClientUtils.obtain(mContext, indexParams, this)
				.send();
		// 推荐维修数据
		RecommendParams recommendParams = new RecommendParams();
		HttpClientUtils.obtain(mContext, recommendParams, this).send();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		switch (accessId) {
		// Index data. processIndexJson runs before the result is saved, so a reply whose parsing
		// throws is not stored and will not be replayed on the next start.
		case 106:
			try {
				String Index_json_en = responseInfo.result;

				String Index_json = AESUtil.decrypt(Index_json_en);
				LogUtils.d(Index_json);
				processIndexJson(Index_json);
				PreferenceUtils.setString(mContext, "106", Index_json);

				// Ends the pull-to-refresh animation whether the reply parsed or not. This also
				// covers the refresh started by onPullDownToRefresh.
				mListView.onRefreshComplete();
			} catch (Exception e) {
				mVideoFirst = true;
				mListView.onRefreshComplete();
			}

			break;
		// Recommendation data is stored before it is parsed. processRecommendPhoneJson catches its
		// own parse errors.
		case 107:
			String Recommend_json_en = responseInfo.result;

			String Recommend_json = AESUtil.decrypt(Recommend_json_en);

			PreferenceUtils.setString(mContext, "107", Recommend_json);
			processRecommendPhoneJson(Recommend_json);
			break;
		// Video reply: it is only decrypted and logged, and the click guard is released. On any
		// exception the guard is still released and a toast is shown.
		case 109:
			try {
				String Video_json_en = responseInfo.result;
				String Video_json = AESUtil.decrypt(Video_json_en);
				LogUtils.d(Video_json);
				mVideoFirst = true;
			} catch (Exception e) {
				mVideoFirst = true;
				Toast.makeText(mContext, "对不起网络请求失败，请稍后再试", Toast.LENGTH_LONG)
						.show();
			}
			break;
		// The guard is released first, so it is free even if decryption throws.
		case 110:
			mVideoFirst = true;
			try {
				String VideoMore_json_en = responseInfo.result;
				AESUtil.decrypt(VideoMore_json_en);
				new VideoDetail();
			} catch (Exception e) {
				mVideoFirst = true;
				Toast.makeText(mContext, "对不起网络请求失败，请稍后再试", Toast.LENGTH_LONG)
						.show();
			}
			break;
		}
	}

	/**
	 * Rebuilds the footer as one horizontal row: one MyLayout per recommended item, followed by a
	 * "more" image. The container is cleared first, so a refresh replaces the old row. The row is
	 * added only at the end, so any exception (bad JSON, null list, non-numeric cover) leaves the
	 * container empty and shows a toast.
	 */
	private void processRecommendPhoneJson(String recommend_json) {
		Gson gson = new Gson();
		RecommendPhone reCommendPhone = new RecommendPhone();
		try {
			reCommendPhone = gson.fromJson(recommend_json, RecommendPhone.class);
			final List<RecommendPhone.RecommendInfo> bean = reCommendPhone.message.list;
			// A single 300×300 pixel params object is shared by every tile. Setting its margins
			// inside the loop writes the same values each time.
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					300, 300);
			LinearLayout linearLayout = new LinearLayout(mContext);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);// 设置线性布局为横直布局
			mBottomContainer.removeAllViews();
			for (int i = 0; i < reCommendPhone.message.list.size(); i++) {

				final MyLayout myLayout = new MyLayout(mContext);
				LogUtils.d(bean.get(i).name);
				params.setMargins(1, 0, 1, 0);
				myLayout.setTextView1Text(bean.get(i).name);
				myLayout.setTextView2Text("￥" + bean.get(i).price);
				// The item URL is stored on the tile and read back in its click handler, so each
				// tile opens its own link.
				myLayout.setStringUrl(bean.get(i).url);
				myLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 进入点击的url
						String token = PreferenceUtils.getString(mContext,
								"token");
						if ("".equals(token) || token == null) {
							Intent intent = new Intent(mContext,
									LoginActivity.class);
							mContext.startActivity(intent);

						} else {
							Intent intent = new Intent(mContext,
									DorleniaFixActivity.class);
							LogUtils.d(myLayout.getStringUrl());
							intent.putExtra("key_url",
									myLayout.getStringUrl());
							mContext.startActivity(intent);
						}
					}
				});
				// The cover field must parse as an int. A NumberFormatException falls to the outer
				// catch and drops the whole strip.
				String imageUrl = ImageUtils.getImageUrl(
						Integer.parseInt(bean.get(i).cover), "", 190, 190, "20");
				myLayout.setImage(imageUrl, imageLoader);
				linearLayout.addView(myLayout, params);
			}
			// The trailing "more" image opens a fixed page, or the login screen when no token is
			// stored.
			ImageView iv = new ImageView(mContext);
			iv.setImageResource(R.drawable.bg_sh_more);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(mContext, "indexMoreRePhoneClicks");
					MobclickAgent.onProfileSignIn(PreferenceUtils.getString(mContext, "UserId"));
					String token = PreferenceUtils.getString(mContext, "token");
					if ("".equals(token) || token == null) {
						Intent intent = new Intent(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, DorleniaFixActivity.class);
						String url = "http://fix.app.example/reMobile";
						intent.putExtra("key_url", url);
						mContext.startActivity(intent);
					}
				}
			});
			linearLayout.addView(iv);
			mBottomContainer.addView(linearLayout);
		} catch (Exception e) {
			Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		Toast.makeText(mContext, "对不起，网络获取数据失败，请重试!", Toast.LENGTH_LONG).show();
		mVideoFirst = true;
		if (accessId == 106) {
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onStart(int accessId) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions include the header, so the header count is subtracted. With one header, the
		// first banner row is logged as 0.
		LogUtils.d("position : "
				+ (position - mListView.getRefreshableView()
						.getHeaderViewsCount()));
	}

	/**
	 * Rebuilds the carousel, video pager and banner list from one index JSON. Nothing changes when
	 * message is null. Both dot rows are cleared and recreated, so repeated calls do not pile up
	 * dots.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void processIndexJson(String Index_json) {
		// 使用infobean 中的list集合
		final Gson gson = new Gson();
		IndexInfo indexInfo = gson.fromJson(Index_json, IndexInfo.class);
		if (indexInfo.message != null) {
			try {
				mIndexCarousel = indexInfo.message.index_carousel;
			} catch (Exception e) {
				return;
			}
			// 把原来集合中的小灰点全都删除
			mCarouselPointContainer.removeAllViews();
			// 循环根据界面布局的资料图片创建ImageView
			LogUtils.d("mIndexCarousel.size()" + mIndexCarousel.size());
			// One dot per carousel image. The first dot is drawn as current with no margin, and
			// the others get a 20 px left margin.
			for (int i = 0; i < mIndexCarousel.size(); i++) {
				// 创建点
				ImageView iv = new ImageView(mContext);
				iv.setImageResource(R.drawable.dot_nomal1);
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (i != 0) {
					params.leftMargin = 20;
				} else {
					iv.setImageResource(R.drawable.dot_current2);
				}
				// 添加到指定集合
				mCarouselPointContainer.addView(iv, params);
			}
			/**
			 * 轮播图数据
			 */
			// 设置适配器
			mIndexCarouselAdapter = new IndexCarouselAdapter();
			// A fresh adapter is set on every call, so the pager shows the newly parsed
			// mIndexCarousel.
			mTouchedViewPager.setAdapter(mIndexCarouselAdapter);
			// 给viewpager添加界面切换监听
			mTouchedViewPager
					.setOnPageChangeListener(new OnPageChangeListener() {

						// 界面切换后的回调方法
						@Override
						public void onPageSelected(int position) {
							// Highlights the dot whose index equals the selected page. Carousel
							// pages map one-to-one to dots.
							for (int i = 0; i < mCarouselPointContainer
									.getChildCount(); i++) {
								ImageView iv = (ImageView) mCarouselPointContainer
										.getChildAt(i);
								iv.setImageResource(position == i ? R.drawable.dot_current2
										: R.drawable.dot_nomal1);
							}
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {
						}

						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});
			// 初始化SwitchPicTask
			if (mSwitchPicTask == null) {
				mSwitchPicTask = new SwitchPicTask(); // 实例化对象
			}
			mSwitchPicTask.start(); // 开始自动切换
			// 设置触摸监听器，当按下时停止自动切换任务
			mTouchedViewPager.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: // 按下动作
						// 停止自动切换任务
						mSwitchPicTask.stop();
						break;
					case MotionEvent.ACTION_UP: // 放开动作
					case MotionEvent.ACTION_CANCEL:
						mSwitchPicTask.start(); // 开始自动切换
						break;
					default:
						break;
					}
					return false;
				}
			});
			/**
			 * 轮播视频
			 */
			// 视频数据
			mIndexVideo = indexInfo.message.index_video;
			// Appends an empty entry to the parsed list. IndexVideoAdapter draws the last real
			// index as the "more" tile. Because of this entry, mIndexVideo.size() is at least 1 in
			// the modulo steps below.
			mIndexVideo.add(new IndexVideo());// 添加最后一个 查看更多
			mIndexVideoAdapter = new IndexVideoAdapter();
			mClipViewPager.setPageTransformer(true, new ScalePageTransformer());
			// 把容器的触摸事件转给视频ViewPager
			mVideoContainer.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return mClipViewPager.dispatchTouchEvent(event);
				}
			});
			mClipViewPager.setAdapter(mIndexVideoAdapter);
			// Keeps every real page alive offscreen, so neighbouring previews stay built.
			mClipViewPager.setOffscreenPageLimit(mIndexVideo.size());
			mIndexVideoAdapter.addAll(mIndexVideo);
			// 把原来集合中的小灰点全都删除
			mVideoPointContainer.removeAllViews();
			// 循环根据界面布局的资料图片创建ImageView
			for (int i = 0; i < mIndexVideo.size(); i++) {
				// 创建点
				ImageView iv = new ImageView(mContext);
				iv.setImageResource(R.drawable.dot_nomal);
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				if (i != 0) {
					params.leftMargin = 20;
				}
				// 添加到指定集合
				mVideoPointContainer.addView(iv, params);
			}
			/**
			 * 视频切换回调函数
			 */
			mClipViewPager
					.setOnPageChangeListener(new OnPageChangeListener() {
						// 界面切换后的回调方法
						@Override
						public void onPageSelected(int position) {

							// Maps the virtual position (0 to 199) to a real index. For example,
							// with 4 entries, position 101 gives 101 % 4 = 1.
							int currentPosition = position
									% mIndexVideo.size();
							POSITON_LUNBOTU = currentPosition;
							// 正在播放小圆圈
							mVideoPointContainer.getChildCount();
							// 通知Handler更新圆圈位置
							mHandler.sendMessage(mHandler
									.obtainMessage(KAISHILUNBO));
							// created_at is parsed as seconds and multiplied by 1000 for the
							// milliseconds that DateUtils expects. The "more" entry has no
							// created_at, so its label is cleared.
							if (mIndexVideo.get(currentPosition).created_at != null) {
								String label = DateUtils
										.formatDateTime(
												mContext,
												Long.parseLong(mIndexVideo.get(
														currentPosition).created_at) * 1000,
												DateUtils.FORMAT_SHOW_DATE);
								mTvVideoUpdateTime.setText("— " + label + "更新 —");
							} else {
								mTvVideoUpdateTime.setText("");
							}
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {
						}

						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});
			// 设置初始position
			int currentPosition = 100;
			int currentIndex = currentPosition
					% mIndexVideo.size();
			mClipViewPager.setCurrentItem(currentPosition - currentIndex + 1);
			// 曝光台数据
			mIndexBanner = new ArrayList<IndexInfo.IndexBanner>();
			mIndexBanner = indexInfo.message.index_banner;
			mIndexBannerAdapter = new IndexBannerAdapter();
			// 把集合加到ListView上
			mListView.setAdapter(mIndexBannerAdapter);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtils.d("下拉刷新");
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 首页数据请求
				IndexParams indexParams = new IndexParams();
				net_HttpClient = HttpClientUtils.obtain(mContext, indexParams,
						IndexPagerController.this).send();
				// 推荐维修数据
				RecommendParams recommendParams = new RecommendParams();
				HttpClientUtils.obtain(mContext, recommendParams,
						IndexPagerController.this).send();
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		LogUtils.d("上拉刷新");
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mListView.onRefreshComplete();
			}
		}, 0000);

	}

	/**
	 * 首页轮播图适配器
	 */
	private class IndexCarouselAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mIndexCarousel != null ? mIndexCarousel.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			NetworkImageView networkImageView = new NetworkImageView(mContext);
			final IndexInfo.IndexCarousel bean = mIndexCarousel.get(position);
			networkImageView.setScaleType(ScaleType.FIT_XY);
			// Stays 0 when cover is not numeric, so getImageUrl still gets an id.
			int picid = 0;
			try {
				picid = Integer.parseInt(bean.cover);
			} catch (Exception e) {

			}
			DisplayMetrics dm = new DisplayMetrics();

			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);

			int screenWidth = dm.widthPixels;
			// 按 1242x630 的宽高比计算高度
			int screenHeight = (int) ((screenWidth * 630 / 1242) + 0.5f);
			final String imageUrl = ImageUtils.getImageUrl(picid, "",
					screenWidth, screenHeight, "20");
			networkImageView.setImageUrl(imageUrl, imageLoader);
			final int index = position;
			networkImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the first five carousel positions report a per-position analytics
					// event.
					if (index == 0) {
						MobclickAgent
								.onEvent(mContext, "indexCarouselClick1");
					} else if (index == 1) {
						MobclickAgent
								.onEvent(mContext, "indexCarouselClick2");
					} else if (index == 2) {
						MobclickAgent
								.onEvent(mContext, "indexCarouselClick3");
					} else if (index == 3) {
						MobclickAgent
								.onEvent(mContext, "indexCarouselClick4");
					} else if (index == 4) {
						MobclickAgent
								.onEvent(mContext, "indexCarouselClick5");
					}
					MobclickAgent.onProfileSignIn(PreferenceUtils.getString(mContext, "UserId"));

					// video_id 为 "0" 表示网页，否则表示视频id
					if (mVideoFirst) {
						mVideoFirst = false;
						// 点击是网页类型的就跳转到网页 否则请求视频
						if (bean.video_id.equals("0")) {
							// 网页
							Intent intent = new Intent(mContext,
									IndexCorousel.class);
							intent.putExtra("key_url", bean.post_id);
							intent.putExtra("title", bean.title);
							mContext.startActivity(intent);
							mVideoFirst = true;
						} else {
							// 视频
							VideoParams mVideoParams = new VideoParams();
							// The video id is encrypted before it is sent, matching the decryption
							// applied to replies.
							mVideoParams.id = AESUtil.encrypt(bean.video_id);
							HttpClientUtils.obtain(mContext, mVideoParams,
									IndexPagerController.this).send();
						}
					}
				}
			});
			container.addView(networkImageView);
			return networkImageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}

	/**
	 * 视频适配器
	 * 
	 */
	@SuppressWarnings("unused")
	private class IndexVideoAdapter extends RecyclingPagerAdapter {
		/**
		 * Filled by addAll. getView reads mIndexVideo instead, so both must hold the same entries.
		 */
		private final List<IndexVideo> mList = new ArrayList<IndexVideo>();

		public IndexVideoAdapter() {
		}

		/**
		 * Appends without clearing, and notifies the pager to rebuild its pages.
		 */
		public void addAll(List<IndexVideo> list) {
			// 首页视频的集合
			mList.addAll(list);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// mList is final and never null, so the pager always reports 200 virtual pages. This
			// lets the modulo mapping loop the real entries.
			return mList != null ? 200 : 0;
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public View getView(int position, View convertView,
				ViewGroup container) {
			final int item = position;
			// Keeps the virtual position in item for setCurrentItem, and reduces position to a
			// real index.
			position = position % mIndexVideo.size();
			ImageView mImageView = null;
			NetworkImageView networkImageView = null;
			// Recycling is not used. A new NetworkImageView is created on every call and
			// convertView is ignored.
			if (networkImageView == null) {
				networkImageView = new NetworkImageView(mContext);
				mImageView = networkImageView;
			}
			// Every index but the last shows a cover. With 4 entries, indices 0 to 2 are images
			// and 3 is the "more" tile, so virtual position 7 maps to 3, which is "more".
			if (position < mIndexVideo.size() - 1) {// 添加图片
				final IndexVideo bean = mIndexVideo.get(position);
				networkImageView.setScaleType(ScaleType.FIT_XY);
				int picid = 0;
				try {
					picid = Integer.parseInt(bean.cover);
				} catch (Exception e) {

				}
				String imageUrl = ImageUtils.getImageUrl(picid, "", 1200, 600,
						"20");
				LogUtils.d(imageUrl);
				networkImageView.setImageUrl(imageUrl, imageLoader);
				networkImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mVideoFirst) {
							mVideoFirst = false;
							VideoParams mVideoParams = new VideoParams();
							mVideoParams.id = AESUtil.encrypt(bean.id);
							HttpClientUtils.obtain(mContext, mVideoParams,
									IndexPagerController.this).send();
							mClipViewPager.setScanScroll(true);
							// Jumps to the tapped virtual page, not its real index, so the pager
							// stays in the same loop cycle.
							mClipViewPager.setCurrentItem(item);
						}

					}
				});

			} else {
				LogUtils.d("position1" + position);
				// The "more" tile replaces the NetworkImageView built above with a plain ImageView
				// holding a drawable.
				mImageView = new ImageView(mContext);
				mImageView.setImageResource(R.drawable.bg_video_more);
				mImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(mContext, "indexMoreVideoClick");
						MobclickAgent.onProfileSignIn(PreferenceUtils.getString(mContext, "UserId"));
						if (mVideoFirst) {
							mVideoFirst = false;
							Intent intent = new Intent(mContext,
									HuiWanActivity.class);
							mContext.startActivity(intent);
							mVideoFirst = true;
						}

					}
				});
			}
			return mImageView;
		}
	}

	@SuppressLint({ "NewApi" })
	class BitmapCache implements ImageCache {

		private LruCache<String, Bitmap> mCache;

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
		public BitmapCache() {
			// The limit is 10 MiB, counted in bytes because sizeOf returns a bitmap's byte size.
			int maxSize = 10 * 1024 * 1024;
			mCache = new LruCache<String, Bitmap>(maxSize) {

				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Bytes per row times rows gives the pixel data size the LruCache charges
					// against its limit.
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};

		}

		@Override
		public Bitmap getBitmap(String url) {
			return mCache.get(url);
		}

		// 外面提供一个bitmap 这个bitmap可以直接塞给这个缓存，然后提供了一个具体的url
		// 现在要把这个bitmap 放入cache里面，这样就可以在getBitmap这个方法里面直接调用Url这个字符串。来取到bitmap
		@SuppressLint("NewApi")
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			mCache.put(url, bitmap);
		}

	}

	/**
	 * 曝光台
	 * 
	 */
	private class IndexBannerAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mIndexBanner != null ? mIndexBanner.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mIndexBanner != null ? mIndexBanner.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// The usual holder pattern: the inflated row stores its image view in a tag so
			// recycled rows skip findViewById.
			if (convertView == null) {
				convertView = View
						.inflate(mContext, R.layout.item_indexbanner, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.networkImageView = (NetworkImageView) convertView
						.findViewById(R.id.homefragement_indexbanner_item);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final IndexInfo.IndexBanner bean = mIndexBanner.get(position);
			int picid = 0;
			try {
				picid = Integer.parseInt(bean.cover);
			} catch (Exception e) {

			}
			DisplayMetrics dm = new DisplayMetrics();
			holder.networkImageView.setScaleType(ScaleType.FIT_XY);
			// Also requires mContext to be an Activity.
			int screenWidth = ((Activity) mContext).getWindowManager()
					.getDefaultDisplay().getWidth();
			LogUtils.d("screenWidth " + screenWidth);
			// Height comes from a 1200:380 ratio, again truncated by integer division. For
			// example, a width of 1080 gives 410400 / 1200 = 342.
			int screenHight = (int) ((screenWidth * 380 / 1200) + 0.5f);
			LogUtils.d("screenHight " + screenHight);
			String imageUrl = ImageUtils.getImageUrl(picid, "", screenWidth,
					screenHight, "20");
			holder.networkImageView.setTag(imageUrl);
			LogUtils.d(imageUrl);
			holder.networkImageView.setImageUrl(imageUrl, imageLoader);

			final int index = position;
			holder.networkImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The guard is taken and released within this same click, because opening the
					// page needs no reply.
					if (mVideoFirst) {
						mVideoFirst = false;
						if (index == 0) {
							MobclickAgent.onEvent(mContext,
									"indexbannerClick1");
						} else if (index == 1) {
							MobclickAgent.onEvent(mContext,
									"indexbannerClick2");
						} else if (index == 2) {
							MobclickAgent.onEvent(mContext,
									"indexbannerClick3");
						} else if (index == 3) {
							MobclickAgent.onEvent(mContext,
									"indexbannerClick4");
						} else if (index == 4) {
							MobclickAgent.onEvent(mContext,
									"indexbannerClick5");
						}
						MobclickAgent.onProfileSignIn(PreferenceUtils.getString(mContext, "UserId"));
						Intent intent = new Intent(mContext,
								IndexCorousel.class);
						intent.putExtra("key_url", bean.post_id);
						intent.putExtra("content", bean.content);
						intent.putExtra("title", bean.title);
						mContext.startActivity(intent);
						mVideoFirst = true;
					}
				}
			});
			return convertView;
		}

	}

	/**
	 * 
	 * 自动切换图片的任务
	 */
	@SuppressLint("HandlerLeak")
	private class SwitchPicTask extends Handler implements Runnable {
		/**
		 * Advances the carousel one page and wraps to the first. With 3 pages, index 2 becomes 3,
		 * which hits the count and becomes 0. It then reposts itself, so it runs every 2 seconds
		 * until stop().
		 */
		@Override
		public void run() {
			// 得到当前要显示第几个图片
			int index = mTouchedViewPager.getCurrentItem();
			index++;
			// 当抵达最后一个图片，让他重新来
			if (index >= mTouchedViewPager.getAdapter().getCount()) {
				index = 0;
			}
			// 把当前图片显示出来
			mTouchedViewPager.setCurrentItem(index);
			// 在两秒后，让自己继续执行
			postDelayed(this, 2000);
		}

		/**
		 * Removing any pending run first keeps at most one scheduled run. This holds when start is
		 * called from the touch, attach and parse paths together.
		 */
		public void start() {
			// 防止任务重复执行
			stop();
			// 两秒后开始执行
			postDelayed(this, 2000);
		}

		public void stop() {
			removeCallbacks(this);
		}
	}

	/**
	 * Holds the banner row's image view for reuse through the convertView tag.
	 */
	private class ViewHolder {
		NetworkImageView networkImageView;
	}
}
