/*
 * Shows the community plaza screen: a pull-to-refresh list of hot posts under a header holding a
 * banner carousel and a row of IP entries. Each of the three feeds is first drawn from text cached
 * in PreferenceUtils, then re-requested through HttpClientUtils with this fragment as callback,
 * and onSuccess decrypts, caches and redraws it by accessId. The hot-post list is paged: mPage,
 * mLoadSize and mTotalSize, shared between forumHotJson, the pull handlers and onFailure, decide
 * whether another page is asked for. ForumAllAdapter picks one of four row layouts by cover count
 * and paints a tag bitmap with drawLine and drawRightText.
 */
package com.dorlenia.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.BaseApplication;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.ClickGroupDetailActivity;
import com.dorlenia.app.activity.DeskCultureActivity;
import com.dorlenia.app.activity.FixAndMendActivity;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.activity.DorleniaFixActivity;
import com.dorlenia.app.bean.IPListInfo;
import com.dorlenia.app.bean.PlazaNewsInfo;
import com.dorlenia.app.bean.PlusCarouselInfo;
import com.dorlenia.app.listener.DataChoicenessAction;
import com.dorlenia.app.modelList.IPListReq;
import com.dorlenia.app.modelList.PlazaNewsReq;
import com.dorlenia.app.modelList.PlusListsReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpClientUtils.HttpCallBack;
import com.dorlenia.app.params.ForumHotParams;
import com.dorlenia.app.params.IPListParams;
import com.dorlenia.app.params.PlusBannerParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.IPListLayout;
import com.dorlenia.app.view.TouchedViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛新页面
 * 
 */
public class PlazaFragment extends Fragment implements HttpCallBack, OnRefreshListener2<ListView>, OnItemClickListener {
	/**
	 * Log tag for every message this fragment writes.
	 */
	protected static final String TAG = "PlazaFragment";
	/**
	 * Pull-to-refresh wrapper whose inner ListView carries the header view and the post rows.
	 */
	private PullToRefreshListView myAllForum;
	private HttpClientUtils plusBannerHttpClient;

	/**
	 * Holds the row of IP entries; IPListInfoDisplay empties and refills it on each display,
	 * cached or fresh.
	 */
	@ViewInject(R.id.superstar_list)
	private LinearLayout superStarBanner;

	/**
	 * Created once and reused if the view is rebuilt, so the posts already loaded stay bound to
	 * it.
	 */
	private ForumAllAdapter forumAllAdapter;
	/**
	 * Backing list of ForumAllAdapter and of onItemClick; page 1 replaces its contents, later
	 * pages append.
	 */
	private List<PlazaNewsInfo> froumHotImageInfos = new ArrayList<PlazaNewsInfo>();
	/**
	 * Rows converted from the most recently parsed page only, before they are appended to the
	 * backing list.
	 */
	private List<PlazaNewsInfo> froumHotImages;
	@ViewInject(R.id.arl)
	private TouchedViewPager mTouchedViewPager;
	/**
	 * Carousel entries from the last banner reply, cached or fresh.
	 */
	private List<PlusCarouselInfo> plusCarouseInfosList;
	@ViewInject(R.id.point_container)
	private LinearLayout mCarouselPointContainer;
	/**
	 * Page last requested: set to 1 on create and on pull-down, raised by pull-up, and lowered
	 * again when that page fails.
	 */
	private int mPage;
	/**
	 * Count of posts loaded so far; compared with mTotalSize before each pull-up.
	 */
	private int mLoadSize;
	/**
	 * Total post count reported by the server in the last parsed reply.
	 */
	private int mTotalSize;
	/**
	 * Drives the carousel pager and its dot indicators from the banner list.
	 */
	private DataChoicenessAction choicenessAction;
	/**
	 * Reference to the latest hot-post request, replaced on each page request and recycled in
	 * onDestroy.
	 */
	private HttpClientUtils forumhotHttpClient;
	/**
	 * Reference to the IP-list request, recycled in onDestroy.
	 */
	private HttpClientUtils ipListHttpClient;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; @ViewInject fields found in this layout are filled by the
		// next line.
		View view = inflater.inflate(R.layout.plaza_fragment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化刷新控件
		myAllForum = (PullToRefreshListView) view
				.findViewById(R.id.plaza_listview);
		// 在listview上面添加一个头试图
		View topView = View.inflate(getActivity(),
				R.layout.plaza_fragment_header, null);
		// A second injection pass over the header layout fills the @ViewInject fields whose ids
		// live in the header.
		ViewUtils.inject(this, topView);
		// 初始化轮播图控制
		choicenessAction = new DataChoicenessAction(getActivity());
		// 初始化适配器
		if (forumAllAdapter == null) {
			forumAllAdapter = new ForumAllAdapter();
		}
		// 走的是本地缓存
		String cachedForumHot = PreferenceUtils.getString(getActivity(), "forumHot");
		// On a first creation mPage is still 0 here, so the cached page is appended to the list
		// rather than clearing it; the page-1 network reply that follows then clears and replaces
		// those rows.
		if (!TextUtils.isEmpty(cachedForumHot)) {
			Log.d(TAG,"论坛最新走的本地缓存");
			forumHotJson(cachedForumHot);
		}
		// 初始化页数
		mPage = 1;
		// 请求网络数据
		initHotDate(mPage);
		// 社区轮播图
		plusBanner();
		// 社区ip形象
		plusIPList();
		// 设置适配器
		myAllForum.setAdapter(forumAllAdapter);
		myAllForum.getRefreshableView().addHeaderView(topView);
		// 启用下拉刷新二级刷新
		myAllForum.setOnRefreshListener(this);
		// 设置上推下拉的样式
		myAllForum.setMode(Mode.BOTH);
		// Taps arrive with positions that count the header views; onItemClick subtracts them.
		myAllForum.setOnItemClickListener(this);

	}

	// 社区ip形象的网络请求
	private void plusIPList() {
		// 走本地缓存
		String forumIpList = PreferenceUtils.getString(getActivity(), "forumiplist");
		// The cached IP list is drawn at once so the header row is not empty while the request
		// runs.
		if (!TextUtils.isEmpty(forumIpList)) {
			Log.d(TAG,"社区ipList走的本地缓存");
			IPListDetailDisplay(forumIpList);
		}
		// 网络请求
		IPListParams params = new IPListParams();
		// The IP-list request sends only the platform value; unlike the other two requests,
		// nothing is passed through AESUtil.encrypt.
		params.setAndroid("android");
		// This client is kept in a field so onDestroy recycles it.
		ipListHttpClient = HttpClientUtils.obtain(getActivity(), params, this).send();

	}

	/**
	 * The parameter shadows the mPage field; callers pass the field, so both always hold the same
	 * page here.
	 */
	private void initHotDate(int mPage) {
		ForumHotParams params = new ForumHotParams();
		params.setAndroid("android");
		// Every value sent, including the fixed 210 by 210 size and the page number, goes through
		// AESUtil.encrypt before being set on the params.
		String forum_all = AESUtil.encrypt("hot");
		String forum_width = AESUtil.encrypt("210");
		String forum_height = AESUtil.encrypt("210");
		String forum_page = AESUtil.encrypt(String.valueOf(mPage));
		params.setType(forum_all);
		params.setHeight(forum_height);
		params.setWidth(forum_width);
		params.setPage(forum_page);
		// Each call replaces the kept client, so onDestroy recycles only the latest hot-post
		// request.
		forumhotHttpClient = HttpClientUtils.obtain(getActivity(), params, this).send();
	}

	/**
	 * 社区轮播图的网络请求
	 */
	private void plusBanner() {
		// 读取缓存
		String plusBanner = PreferenceUtils.getString(getActivity(),
				"plusBanner");
		// The cached banner reply is shown before the fresh request, which redraws the carousel
		// when it answers.
		if (!TextUtils.isEmpty(plusBanner)) {
			Log.d(TAG,"社区bannner走的本地缓存");
			plusBannerJson(plusBanner);
		}
		// 网络请求
		PlusBannerParams params = new PlusBannerParams();
		params.setAndroid("android");
		// The type value is passed through AESUtil.encrypt, like the hot-post parameters.
		String plus_banner = AESUtil.encrypt("plus");
		params.setType(plus_banner);
		// Kept in a field so onDestroy can recycle it; each pull-down replaces it.
		plusBannerHttpClient = HttpClientUtils.obtain(getActivity(), params,
				this).send();
	}

	/**
	 * 社区轮播图的数据展示
	 * 
	 * @param plusBanner
	 */

	private void plusBannerJson(String plusBanner) {
		Gson gson = new GsonBuilder().create();
		PlusListsReq plusListsReq = gson.fromJson(plusBanner, new TypeToken<PlusListsReq>() {
					}.getType());
		// The carousel list is kept in a field, replacing any earlier one.
		plusCarouseInfosList = plusListsReq.getMessage().getPlus_carousel();
		// The carousel is rebuilt only for a non-empty list; an empty or missing list leaves the
		// current carousel as it is.
		if (plusCarouseInfosList != null && plusCarouseInfosList.size() != 0) {
			// 调用碎片内子控件的轮播
			choicenessAction.ChoicenessAutoHeader(mCarouselPointContainer,
					plusCarouseInfosList, mTouchedViewPager);
		}

	}

	/**
	 * 全部贴子的数据展示
	 * 
	 * @param forumHot
	 */
	@SuppressLint("SimpleDateFormat")
	private void forumHotJson(String forumHot) {

		// Any exception from parsing, number conversion or date conversion ends the method early:
		// rows from that reply are not added and the refresh is not completed here.
		try {
			Gson gson = new GsonBuilder().create();
			PlazaNewsReq froumAllReq = gson.fromJson(forumHot,
					new TypeToken<PlazaNewsReq>() {
					}.getType());

			// mLoadSize grows by the size of every parsed list and restarts with page 1. Page-up stops
			// once it reaches total_number. With 20 items per page and a total of 45: 20, then 40,
			// then 60 >= 45, so a fourth page is never requested.
			mTotalSize = Integer.parseInt(froumAllReq.getMessage()
					.getTotal_number());
			mLoadSize = (mPage == 1 ? 0 : mLoadSize) + froumAllReq.getMessage().getList().size();
			// Only a code of 200 changes the list; for any other code the counters above are
			// updated but the rows stay as they are.
			if (froumAllReq.getCode() == 200) {
				List<PlazaNewsInfo> froumInfos = froumAllReq.getMessage()
						.getList();
				// Avatar size requested from ImageUtils.getImageUrl, in the same units as its
				// other size arguments.
				int bannerWidth = 50;
				int bannerHeight = 50;
				// A fresh batch list per reply, so rows from earlier pages are not added twice.
				froumHotImages = new ArrayList<PlazaNewsInfo>();
				for (PlazaNewsInfo froumAllInfo : froumInfos) {
					PlazaNewsInfo autoRoll = new PlazaNewsInfo();
					// The profile field holds a number that is trimmed and parsed to int, then
					// turned into an image URL; text that is not a number throws and drops the
					// whole reply.
					if (!TextUtils.isEmpty(froumAllInfo.getProfile_image_url())) {
						String url = ImageUtils.getImageUrl(Integer
								.parseInt(froumAllInfo.getProfile_image_url()
										.trim()), "",
								bannerWidth, bannerHeight,
								"20");
						autoRoll.setProfile_image_url(url);
					}
					autoRoll.setUser_name(froumAllInfo.getUser_name());
					autoRoll.setTitle(froumAllInfo.getTitle());
					autoRoll.setCover_list(froumAllInfo.getCover_list());
					autoRoll.setCover(froumAllInfo.getCover());
					autoRoll.setContent(froumAllInfo.getContent());
					autoRoll.setId(froumAllInfo.getId());
					autoRoll.setPost_id(froumAllInfo.getPost_id());
					autoRoll.setGroup_id(froumAllInfo.getGroup_id());
					autoRoll.setGroup_name(froumAllInfo.getGroup_name());
					autoRoll.setPost_total(froumAllInfo.getPost_total());
					autoRoll.setViews_total(froumAllInfo.getViews_total());
					autoRoll.setApp_hot_top(froumAllInfo.getApp_hot_top());
					autoRoll.setApp_new_top(froumAllInfo.getApp_new_top());
					autoRoll.setApp_tag_color(froumAllInfo.getApp_tag_color());
					autoRoll.setApp_tag_name(froumAllInfo.getApp_tag_name());
					// created_at is read as seconds and multiplied by 1000 for milliseconds, so
					// "1500000000" becomes 1500000000000 before DateUtils formats it with
					// abbreviated date and time.
					String time = DateUtils.formatDateTime(BaseApplication.getContext(), Long.parseLong(froumAllInfo
							.getCreated_at()) * 1000, DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
					autoRoll.setCreated_at(time);
					froumHotImages.add(autoRoll);
				}
				// Page 1 replaces the list, which covers both pull-down and the first load; any
				// later page is appended to it.
				if (froumHotImageInfos != null && mPage == 1) {
					froumHotImageInfos.clear();
				}

				froumHotImageInfos.addAll(froumHotImages);
				forumAllAdapter.notifyDataSetChanged();
				Log.d(TAG,"最热数据全部获取到了");
				// Ends the pull animation that started this page request.
				myAllForum.onRefreshComplete();

			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// accessId tells which of the three requests answered; the same callback serves all of
		// them.
		switch (accessId) {
		case R.id.iplist:
			String jsonSuperStar = responseInfo.result;
			// 解密返回数据
			String forumIpList = AESUtil.decrypt(jsonSuperStar);
			// 缓存数据
			PreferenceUtils.setString(getActivity(), "forumiplist", forumIpList);
			IPListDetailDisplay(forumIpList);
			break;
		case R.id.plus_banner:
			String json1 = responseInfo.result;
			// 解密返回数据
			String plusBanner = AESUtil.decrypt(json1);
			// 缓存数据
			PreferenceUtils.setString(getActivity(), "plusBanner", plusBanner);
			plusBannerJson(plusBanner);
			break;
		// Hot-post replies reset or extend the list depending on mPage at the time the reply
		// arrives.
		case R.id.plus_hot:
			String jsonHot = responseInfo.result;
			// 解密返回数据
			String forumHot = AESUtil.decrypt(jsonHot);
			// 缓存数据
			PreferenceUtils.setString(getActivity(), "forumHot", forumHot);
			forumHotJson(forumHot);
			// Repeats the notify and refresh completion so the pull animation also ends when
			// forumHotJson stopped early on an exception or a non-200 code.
			forumAllAdapter.notifyDataSetChanged();
			myAllForum.onRefreshComplete();
			break;
		default:
			break;
		}

	}

	// 社区ip形象数据展示
	private void IPListDetailDisplay(String forumSuperstar) {
		// Parses the decrypted IP-list JSON; a code other than 200 leaves the current row
		// untouched.
		Gson gson = new GsonBuilder().create();
		IPListReq froumSuperstarReq = gson.fromJson(forumSuperstar,
				new TypeToken<IPListReq>() {
				}.getType());
		if (froumSuperstarReq.getCode() == 200) {
			List<IPListInfo> ipmodules = froumSuperstarReq.getMessage().getIpmodule();
			List<IPListInfo> regulars = froumSuperstarReq.getMessage().getRegular();
			List<IPListInfo> ipLists = new ArrayList<IPListInfo>();
			// ipmodule entries come first, then regular ones, and that order is the left-to-right
			// order of the row.
			ipLists.addAll(ipmodules);
			ipLists.addAll(regulars);
			IPListInfoDisplay(ipLists);
		}
	}

	/**
	 * Rebuilds the header row: old children are removed and one horizontal LinearLayout gets an
	 * IPListLayout per entry.
	 */
	private void IPListInfoDisplay(List<IPListInfo> forumSuperStar) {
		LayoutParams params = new LayoutParams(300, 300);
		LinearLayout linearLayout = new LinearLayout(getActivity());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		superStarBanner.removeAllViews();
		for (int i = 0; i < forumSuperStar.size(); i++) {
			IPListLayout myLayout = new IPListLayout(getActivity());
			// Pixel size requested from the image service and used again for Picasso's resize and
			// centre crop.
			int recomendWidth = 180;
			int recomendHeight = 182;
			params.setMargins(1, 0, 1, 0);
			final IPListInfo forumSuperstar = forumSuperStar.get(i);
			if (!TextUtils.isEmpty(forumSuperstar.getCover())) {
				// The cover field is parsed as an int image id; entries with an empty cover keep
				// the layout's own image.
				String imageUrl = ImageUtils.getImageUrl(Integer
						.parseInt(forumSuperstar.getCover()), "",
						recomendWidth, recomendHeight,
						"20");
				Picasso.with(getContext()).load(imageUrl)
						.placeholder(R.drawable.def_bg_headinmage)
						.error(R.drawable.def_bg_headinmage)
						.resize(recomendWidth, recomendHeight).centerCrop()
						.into(myLayout.getImageView());

			}
			// The plate name passes through StringUtils.cutLength with 12 before it is shown.
			String name = StringUtils.cutLength(forumSuperstar
					.getPlatename(), 12);
			myLayout.setTextView1Text(name);
			myLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Routing by type: empty goes to DeskCultureActivity with the entry id,
					// "overhaul" to FixAndMendActivity, "publictest" to DorleniaFixActivity with
					// the entry URL; any other type does nothing on tap.
					String type = forumSuperstar.getType();
					if (TextUtils.isEmpty(type)) {
						//社区页面点击量 
						if (forumSuperstar.getId().equals("1")) {
							MobclickAgent.onEvent(getActivity(), "plaza_diary");
						} else if (forumSuperstar.getId().equals("2")) {
							MobclickAgent.onEvent(getActivity(), "plaza_dest_click");
						} else if (forumSuperstar.getId().equals("3")) {
							MobclickAgent.onEvent(getActivity(), "plaza_travel_kit");
						} else if (forumSuperstar.getId().equals("4")) {
							MobclickAgent.onEvent(getActivity(), "plaza_phone_click");
						} else if (forumSuperstar.getId().equals("26")) {
							MobclickAgent.onEvent(getActivity(), "plaza_new_click");
						}
						Intent intent_desk = new Intent(getActivity(),DeskCultureActivity.class);
						intent_desk.putExtra("ipId", forumSuperstar.getId());
						getActivity().startActivity(intent_desk);
					} else if (type.equals("overhaul")) {
						//修进去的点击量
						MobclickAgent.onEvent(getActivity(), "plaza_Fix_Click");
						// Opened without extras; this screen gets nothing from the entry.
						Intent intent_desk = new Intent(getActivity(),FixAndMendActivity.class);
						getActivity().startActivity(intent_desk);
					} else if (type.equals("publictest")) {
						//公测ip形象的点击量
						MobclickAgent.onEvent(getActivity(),"plaza_dorlenia_fix");
						// The entry URL is passed under key_url.
						Intent intent_desk = new Intent(getActivity(),DorleniaFixActivity.class);
						intent_desk.putExtra("key_url", forumSuperstar.getUrl());
						getActivity().startActivity(intent_desk);
					}
				}
			});
			linearLayout.addView(myLayout);
		}
		// The whole row is added as one child after all entries are built.
		superStarBanner.addView(linearLayout);
	}

	/**
	 * Nothing is done when a request starts.
	 */
	@Override
	public void onStart(int accessId) {
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// A failure is only logged and, for some requests, ends the refresh animation; cached data
		// already on screen stays.
		switch (accessId) {
		case R.id.iplist:
			// IP-list and post failures end the refresh animation here.
			Log.e(TAG, msg + "ip的返回数据失败");
			myAllForum.onRefreshComplete();
			break;
		case R.id.plus_hot:
			Log.e(TAG, msg + " hot posts request failed");
			// Undoing the increment lets the next pull-up ask for the same page again: a failed
			// page 3 sets mPage back to 2, and the next pull-up requests 3.
			if (mPage > 1) {
				mPage--;
			}
			myAllForum.onRefreshComplete();
			break;
		// A banner failure does not end the pull animation; the hot-post request sent with it does
		// that.
		case R.id.plus_banner:
			Log.e(TAG, msg + "社区轮播图的返回数据失败");
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending delayed refresh work is dropped, and the kept clients are recycled and
		// cleared.
		handler.removeCallbacksAndMessages(null);
		if (ipListHttpClient != null) {
			ipListHttpClient.recycle();
			ipListHttpClient = null;
		}
		if (plusBannerHttpClient != null) {
			plusBannerHttpClient.recycle();
			plusBannerHttpClient = null;
		}
		if (forumhotHttpClient != null) {
			forumhotHttpClient.recycle();
			forumhotHttpClient = null;
		}
	}

	/**
	 * Created when the fragment is constructed, on that thread's Looper, which is where the
	 * delayed refresh runnables run.
	 */
	private Handler handler = new Handler();

	/**
	 * 刷新数据
	 */
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// The refresh runs after a 1000 ms delay.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Resets to page 1 and empties the list at once, so rows disappear until the
				// page-1 reply arrives; the banner is requested again but the IP list is not.
				mPage = 1;
				froumHotImageInfos.clear();
				initHotDate(mPage);
				plusBanner();
				forumAllAdapter.notifyDataSetChanged();
				// Zeroed so the pull-up check starts over from the page-1 count.
				mLoadSize = 0;
			}
		}, 1000);
	}

	/**
	 * 加载更多数据
	 */
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {

		// The pull-up check also runs 1000 ms after the gesture.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// When everything is loaded no request is sent, so the refresh is completed here
				// because no reply will do it.
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
					myAllForum.onRefreshComplete();
				} else {
					// mPage is raised before the request; onFailure lowers it if that page fails.
					mPage++;
					// 加载新的数据
					initHotDate(mPage);
				}
			}
		}, 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Converts the list position to an index in froumHotImageInfos; with two header views,
		// position 2 is row 0.
		int i = position - myAllForum.getRefreshableView().getHeaderViewsCount();
		// Taps on the header or on positions past the data, such as the loading footer, are
		// ignored.
		if (i < 0 || i >= froumHotImageInfos.size()) {
			return;
		}
		PlazaNewsInfo froumAllImageInfo = froumHotImageInfos.get(i);
		// The post id is passed under key_url, together with its content and title.
		Intent intent = new Intent(getActivity(), IndexCorousel.class);
		intent.putExtra("key_url", froumAllImageInfo.getId());
		intent.putExtra("content", froumAllImageInfo.getContent());
		intent.putExtra("title", froumAllImageInfo.getTitle());
		startActivity(intent);
	}

	/**
	 * Holder for the one-, two- and three-image row layouts; fields with no matching view in the
	 * inflated layout are not used by that branch.
	 */
	class ViewHodler {
		@ViewInject(R.id.iv_image2)
		ImageView iv_image2;
		@ViewInject(R.id.iv_image1)
		ImageView iv_image1;
		@ViewInject(R.id.tv_look_num)
		TextView tv_look_num;
		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;
		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;
		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;
		@ViewInject(R.id.from)
		TextView from;
		@ViewInject(R.id.camera_from)
		TextView camera_from;
		@ViewInject(R.id.iv_image_tag)
		ImageView iv_image_tag;
		@ViewInject(R.id.iv_image3)
		ImageView iv_image3;
		public View convertView;

		/**
		 * Injects the views by id and stores itself as the view's tag, so getTag returns this
		 * holder.
		 */
		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);

		}
	}

	/**
	 * Holder for the row layout without cover images.
	 */
	class ViewHodlerNull {
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;
		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;
		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;
		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;
		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		@ViewInject(R.id.tv_look_num)
		TextView tv_look_num;
		@ViewInject(R.id.from)
		TextView from;
		@ViewInject(R.id.camera_from)
		TextView camera_from;
		@ViewInject(R.id.iv_image_tag)
		ImageView iv_image_tag;
		public View convertView;

		public ViewHodlerNull(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);

		}
	}

	// 全部帖子的适配器
	public class ForumAllAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Counts only posts; the header views are added by the ListView itself.
			return (null == froumHotImageInfos) ? 0 : froumHotImageInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return froumHotImageInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Uses the position as the id; onItemClick maps positions by itself and ignores this
			// id.
			return position;
		}

		/**
		 * Builds one row: the cover count picks the layout, then author, title, time, content,
		 * group, counters and a painted tag are filled in.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 这一组是关于获取数据
			final PlazaNewsInfo forumImageInfo = froumHotImageInfos.get(position);
			// Group id captured for the group-name click, which opens ClickGroupDetailActivity.
			final String id=forumImageInfo.getGroup_id();

			// 这一组是关于画板的
			Paint linePaint = new Paint();
			linePaint.setStrokeJoin(Paint.Join.ROUND);
			linePaint.setStrokeCap(Paint.Cap.ROUND);
			linePaint.setStrokeWidth(3);
			linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

			Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			penPaint.setColor(Color.WHITE);
			penPaint.setStrokeJoin(Paint.Join.ROUND);
			penPaint.setStrokeCap(Paint.Cap.ROUND);
			penPaint.setTypeface(Typeface.DEFAULT_BOLD);
			// The stroke width ends up 2, because this later call on linePaint replaces the 3 set
			// above.
			linePaint.setStrokeWidth(2);
			penPaint.setTextSize(22);

			// Top-right corner of the 280-pixel-wide tag bitmap; the tag shape and its text are
			// laid out leftwards from here.
			Point point_Right = new Point(280, 0);

			// Rows with a null post fall through to the last return.
			if (forumImageInfo != null) {
				List<String> cover_list = forumImageInfo.getCover_list();

				// 无图
				if (cover_list == null || cover_list.size() == 0) {
					// A post with no covers, or an empty cover list, uses the text-only layout.
					ViewHodlerNull mHodler;
					// The stored holder is used only when the recycled view is a TextView;
					// otherwise a new row is inflated.
					if ((convertView != null)
							&& (convertView instanceof TextView)) {
						mHodler = (ViewHodlerNull) convertView.getTag();
					} else {
						View view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_null_item, null);
						mHodler = new ViewHodlerNull(view);
					}

					// Avatar loaded at 70 by 70 in this layout and at 50 by 50 in the image
					// layouts.
					if (!TextUtils.isEmpty(forumImageInfo
							.getProfile_image_url())) {
						Picasso.with(getContext())
								.load(forumImageInfo.getProfile_image_url())
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(70, 70).centerCrop()
								.into(mHodler.iv_icon_image);

					}
					mHodler.tv_name_community.setText(forumImageInfo
							.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times
							.setText(forumImageInfo.getCreated_at());
					// Empty content hides the content view instead of showing blank text.
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroup_name());
					// Without a group name the from label is hidden.
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodler.from.setVisibility(View.GONE);
					}
					String text = forumImageInfo.getApp_tag_name();
					// A fresh 280 by 95 ARGB_4444 bitmap per row receives the painted tag.
					Bitmap copyBitmap1 = Bitmap.createBitmap(280, 95,
							Config.ARGB_4444);
					Canvas canvas = new Canvas(copyBitmap1);
					// A tag is shown only when its name is set; when the color is empty the bitmap
					// is still set but nothing is drawn on it.
					if (!TextUtils.isEmpty(text)) {
						if (!TextUtils.isEmpty(forumImageInfo
								.getApp_tag_color())) {
							try {
								String color = forumImageInfo
										.getApp_tag_color();
								// Only a 7-character color such as "#FF8800" is parsed; any other
								// length falls back to gray, and a 7-character value
								// Color.parseColor rejects throws into the catch below.
								if (color.length() == 7) {
									linePaint.setColor(Color.parseColor(color));
								} else {
									linePaint.setColor(Color.GRAY);
								}
								Rect bounds = new Rect();
								linePaint.getTextBounds(text, 0, text.length(),
										bounds);
								// The width is measured with linePaint's text size, not
								// penPaint's, and drawLine then doubles it to size the shape.
								int windth = bounds.width();
								drawLine(linePaint, point_Right, canvas, windth);
								drawRightText(point_Right, canvas, penPaint,
										text, windth);
							} catch (Exception e) {
							}
						}
						// The tag view is made visible for rows with a tag name; rows without one
						// leave its visibility unchanged.
						mHodler.iv_image_tag.setVisibility(View.VISIBLE);
						mHodler.iv_image_tag.setImageBitmap(copyBitmap1);
					}
					// Counters are converted with String.valueOf in this branch before being set.
					mHodler.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));
					mHodler.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));
					// Tapping the group name opens ClickGroupDetailActivity with the group id.
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
	
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(),ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					// The holder's view is returned, not convertView.
					return mHodler.convertView;
				}
				// 一张图
				else if (cover_list.size() == 1) {
					// A single cover uses the one-image layout and loads only iv_image1.
					ViewHodler mHodler;
					if ((convertView != null)
							&& (convertView instanceof TextView)) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_one_image_item, null);
						mHodler = new ViewHodler(view);
					}
					try{
						if (!TextUtils.isEmpty(forumImageInfo
								.getProfile_image_url())) {
							Picasso.with(getContext())
									.load(forumImageInfo.getProfile_image_url())
									.placeholder(R.drawable.def_bg_headinmage)
									.error(R.drawable.def_bg_headinmage)
									.resize(50, 50).centerCrop()
									.into(mHodler.iv_icon_image);
	
						}
						// A null first entry skips the cover load and keeps whatever the view
						// already shows.
						if (cover_list.get(0) != null) {
							Picasso.with(getContext()).load(cover_list.get(0))
									.placeholder(R.drawable.def_bg_headinmage)
									.error(R.drawable.def_bg_headinmage)
									.resize(250, 250).centerCrop()
									.into(mHodler.iv_image1);
	
						}
					}catch (Exception e) {
					}
					mHodler.tv_name_community.setText(forumImageInfo
							.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times
							.setText(forumImageInfo.getCreated_at());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodler.from.setVisibility(View.GONE);
					}
					String text = forumImageInfo.getApp_tag_name();
					Bitmap copyBitmap1 = Bitmap.createBitmap(280, 95,
							Config.ARGB_4444);
					Canvas canvas = new Canvas(copyBitmap1);
					if (!TextUtils.isEmpty(text)) {
						if (!TextUtils.isEmpty(forumImageInfo
								.getApp_tag_color())) {
							try {
								String color = forumImageInfo
										.getApp_tag_color();
								if (color.length() == 7) {
									linePaint.setColor(Color.parseColor(color));
								} else {
									linePaint.setColor(Color.GRAY);
								}
								Rect bounds = new Rect();
								linePaint.getTextBounds(text, 0, text.length(),
										bounds);
								int windth = bounds.width();
								drawLine(linePaint, point_Right, canvas, windth);
								drawRightText(point_Right, canvas, penPaint,
										text, windth);
							} catch (Exception e) {
							}
						}
						mHodler.iv_image_tag.setVisibility(View.VISIBLE);
						mHodler.iv_image_tag.setImageBitmap(copyBitmap1);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroup_name());
					mHodler.tv_message_num
							.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num
							.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(),ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					return mHodler.convertView;

				} else if (cover_list.size() == 2) {

					// Two covers fill iv_image1 and iv_image2 in the two-image layout.
					ViewHodler mHodler;
					if ((convertView != null)
							&& (convertView instanceof TextView)) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_two_image_item, null);
						mHodler = new ViewHodler(view);
					}
					if (!TextUtils.isEmpty(forumImageInfo
							.getProfile_image_url())) {
						Picasso.with(getContext())
								.load(forumImageInfo.getProfile_image_url())
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(50, 50).centerCrop()
								.into(mHodler.iv_icon_image);

					}
					// Errors from either cover load are caught so the rest of the row is still
					// filled.
					try{
						Picasso.with(getContext()).load(cover_list.get(0))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage).resize(250, 250)
								.centerCrop().into(mHodler.iv_image1);
						Picasso.with(getContext()).load(cover_list.get(1))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage).resize(250, 250)
								.centerCrop().into(mHodler.iv_image2);
					}catch (Exception e) {
					}
					mHodler.tv_name_community.setText(forumImageInfo
							.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times
							.setText(forumImageInfo.getCreated_at());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodler.from.setVisibility(View.GONE);
					}
					String text = forumImageInfo.getApp_tag_name();
					Bitmap copyBitmap1 = Bitmap.createBitmap(280, 95,
							Config.ARGB_4444);
					Canvas canvas = new Canvas(copyBitmap1);
					if (!TextUtils.isEmpty(text)) {
						if (!TextUtils.isEmpty(forumImageInfo
								.getApp_tag_color())) {
							try {
								String color = forumImageInfo
										.getApp_tag_color();
								if (color.length() == 7) {
									linePaint.setColor(Color.parseColor(color));
								} else {
									linePaint.setColor(Color.GRAY);
								}
								Rect bounds = new Rect();
								linePaint.getTextBounds(text, 0, text.length(),
										bounds);
								int windth = bounds.width();
								drawLine(linePaint, point_Right, canvas, windth);
								drawRightText(point_Right, canvas, penPaint,
										text, windth);
							} catch (Exception e) {
							}
						}
						mHodler.iv_image_tag.setVisibility(View.VISIBLE);
						mHodler.iv_image_tag.setImageBitmap(copyBitmap1);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroup_name());
					mHodler.tv_message_num
							.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num
							.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(),ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					return mHodler.convertView;

				} else if (cover_list.size() >= 3) {

					// Three or more covers use the three-image layout; only the first three are
					// loaded, at 250 by 250.
					ViewHodler mHodler;
					if ((convertView != null)
							&& (convertView instanceof TextView)) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_image_item, null);
						mHodler = new ViewHodler(view);
					}

					if (!TextUtils.isEmpty(forumImageInfo
							.getProfile_image_url())) {
						Picasso.with(getContext())
								.load(forumImageInfo.getProfile_image_url())
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(50, 50).centerCrop()
								.into(mHodler.iv_icon_image);

					}
					try{
						Picasso.with(getContext()).load(cover_list.get(0))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage).resize(250, 250)
								.centerCrop().into(mHodler.iv_image1);
						Picasso.with(getContext()).load(cover_list.get(1))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage).resize(250, 250)
								.centerCrop().into(mHodler.iv_image2);
						Picasso.with(getContext()).load(cover_list.get(2))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage).resize(250, 250)
								.centerCrop().into(mHodler.iv_image3);
					}catch (Exception e) {
					}
					mHodler.tv_name_community.setText(forumImageInfo
							.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times
							.setText(forumImageInfo.getCreated_at());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodler.from.setVisibility(View.GONE);
					}
					String text = forumImageInfo.getApp_tag_name();
					Bitmap copyBitmap1 = Bitmap.createBitmap(280, 95,
							Config.ARGB_4444);
					Canvas canvas = new Canvas(copyBitmap1);
					if (!TextUtils.isEmpty(text)) {
						if (!TextUtils.isEmpty(forumImageInfo
								.getApp_tag_color())) {
							try {
								String color = forumImageInfo
										.getApp_tag_color();
								if (color.length() == 7) {
									linePaint.setColor(Color.parseColor(color));
								} else {
									linePaint.setColor(Color.GRAY);
								}
								Rect bounds = new Rect();
								linePaint.getTextBounds(text, 0, text.length(),
										bounds);
								int windth = bounds.width();
								drawLine(linePaint, point_Right, canvas, windth);
								drawRightText(point_Right, canvas, penPaint,
										text, windth);
							} catch (Exception e) {
							}
						}
						mHodler.iv_image_tag.setVisibility(View.VISIBLE);
						mHodler.iv_image_tag.setImageBitmap(copyBitmap1);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroup_name());
					mHodler.tv_message_num
							.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num
							.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
	
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(),ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					return mHodler.convertView;

				}
			}
			// Reached only for a null post, since the branches above cover every cover count.
			return convertView;
		}

	}

	/**
	 * Starts the analytics session and page timing under the name "PlazaFragment"; onPause ends
	 * them in the same pairing.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//友盟统计后台代码：
		MobclickAgent.onResume(getActivity());
		MobclickAgent.onPageStart( "PlazaFragment" );
	}
	@Override
	public void onPause() {
		super.onPause();
		//友盟统计后台代码：
		MobclickAgent.onPause(getActivity());
		MobclickAgent.onPageEnd( "PlazaFragment" );
	}
	// 画标签的线用的
	private void drawLine(Paint linePaint, Point point_Right, Canvas canvas,
			float strWidth) {
		// Traces the tag outline leftwards from the corner, 36 tall with a notch on the left edge.
		Path path = new Path();

		path.moveTo(point_Right.x, point_Right.y);

		path.lineTo(point_Right.x, point_Right.y + 36);
		// For a width of 40 the left edge sits at 280 - 80 - 10 = 190.
		path.lineTo(point_Right.x - strWidth * 2 - 10, point_Right.y + 36);
		path.lineTo(point_Right.x - strWidth * 2 - 10, point_Right.y + 25);
		// Notch tip 6 further left at mid-height, (184, 18) in the same example, between the
		// corners at 11 and 25.
		path.lineTo(point_Right.x - 6 - strWidth * 2 - 10, point_Right.y + 18);
		path.lineTo(point_Right.x - strWidth * 2 - 10, point_Right.y + 11);
		path.lineTo(point_Right.x - strWidth * 2 - 10, point_Right.y);
		path.lineTo(point_Right.x, point_Right.y);
		// Fills the closed path with linePaint's tag color.
		canvas.drawPath(path, linePaint);
	}

	// 画标签的字的
	private void drawRightText(Point point_Right, Canvas canvas,
			Paint penPaint, String text, float strWidth) {
		// Text runs along a horizontal line at y 16 from the notch to the right edge; for a width
		// of 40 it starts at 280 - 6 - 80 - 8 = 186.
		Path path = new Path();
		path.moveTo(point_Right.x - 6 - 2 * strWidth - 8, point_Right.y + 16);
		path.lineTo(point_Right.x, point_Right.y + 16);
		// Offsets of 10 and 10 push the text 10 right along the path and 10 down, so its baseline
		// sits near y 26.
		canvas.drawTextOnPath(text, path, 10, 10, penPaint);
	}

}
