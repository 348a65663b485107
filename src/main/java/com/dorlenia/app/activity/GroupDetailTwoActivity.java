/*
 * Shows one group's screen: a header with the group's picture, name, member count and collapsible
 * description, then a pull-to-refresh list of the group's posts, plus a join/leave button. The
 * group arrives as a serialized extra; onCreate builds the views and initTitle fills the header
 * and requests page 1. Encrypted responses come back through onSuccess/onFailure, where they are
 * decrypted, parsed into FroumAllImageInfo rows and appended to froumAllImages, the list
 * GroupListAdapter renders. Paging state (mPage, mTotalSize, mLoadSize) is shared by the parsers
 * and the pull handlers, and the join state (follow) is set by the first-page parse, by the join
 * response and by the leave button.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.bean.GroupDetailListInfo;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.modelList.FroumAllReq;
import com.dorlenia.app.modelList.GroupDetailReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpClientUtils.HttpCallBack;
import com.dorlenia.app.params.GroupDetailListParams;
import com.dorlenia.app.params.GroupDetailParams;
import com.dorlenia.app.params.GroupJoinParams;
import com.dorlenia.app.params.GroupQuitParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.AnimationUtils;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.RecommendPopupWindow;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own HTTP callback, click listener, pull-to-refresh listener, list item listener
 * and title-bar back listener, so every request and widget in the screen reports back to the
 * methods below.
 */
public class GroupDetailTwoActivity extends BaseActivity implements HttpCallBack, OnClickListener, OnRefreshListener2<ListView>, OnItemClickListener, UITitleBackView.onBackImageClickListener {
	private View parentView;
	/**
	 * Message "what" the first-page parser posts to handler so the join button is updated from the
	 * main-thread message queue with the parsed follow value.
	 */
	private static final int GROUPBOOLEAN = 2;
	@ViewInject(R.id.group_uib)
	UITitleBackView group_uib;
	@ViewInject(R.id.pull_group_lists)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.iv_team_image)
	private ImageView iv_team_image;
	@ViewInject(R.id.iv_btn_open)
	private ImageView iv_btn_open;
	@ViewInject(R.id.iv_post_group)
	private ImageView iv_post_group;
	@ViewInject(R.id.tv_team_title)
	private TextView tv_team_title;
	@ViewInject(R.id.tv_title_number)
	private TextView tv_title_number;
	@ViewInject(R.id.tv_content_detail)
	private TextView tv_content_detail;
	@ViewInject(R.id.tv_in_team)
	private TextView tv_in_team;
	@ViewInject(R.id.rl_image_open)
	private RelativeLayout rl_image_open;// 底下整体详情布局
	@ViewInject(R.id.pop_layout)
	private LinearLayout pop_layout;
	@ViewInject(R.id.gviewMask)
	private View gviewMask;//背景
	private Button btn_recommend_comfim;//确定
	private Button btn_recomend_quit;//退出
	private Button btn_recommend_cancel;//取消
	private GroupListAdapter groupAdapter;
	/**
	 * Backing list of GroupListAdapter; parsers append to it and only a pull-down clears it, so
	 * page results accumulate in request order.
	 */
	private List<FroumAllImageInfo> froumAllImages = new ArrayList<FroumAllImageInfo>();// 集合
	/**
	 * Scratch list rebuilt by each parse call; its contents are copied into froumAllImages once a
	 * whole response has been converted.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos;
	private RecommendPopupWindow menuWindow;// 底部弹出框
	private RequestQueue requestQueue;
	private ImageLoader volleyImageLoader = null;
	/**
	 * mPage is the last page requested, mTotalSize the server's total post count from the first
	 * page, and mLoadSize how many posts are loaded so far; onPullUpToRefresh compares the last
	 * two to decide whether another page exists.
	 */
	private int mPage;// 页数
	private int mTotalSize;// 总数量
	private int mLoadSize;// 已加载数量
	private GroupDetailReq detailReq;
	private RecommendImageInfo recommendInfo;
	protected static final String TAG = "GroupDetailTwoActivity";
	String id = null;
	/**
	 * True when the user belongs to the group; decides whether tapping tv_in_team opens the leave
	 * popup or sends a join request.
	 */
	boolean follow = false;//是否加入小组
	/**
	 * True while the description is collapsed to 3 lines; each tap on rl_image_open flips it.
	 */
	boolean flag = true;//详情   整体布局
	/**
	 * Avatar size requested for posts parsed from the first-page response; later pages request 50
	 * by 50 instead.
	 */
	int groupWidth = 150;
	int groupHeight = 150;
	/**
	 * Holds the last follow value delivered to handler, which copies it straight into follow.
	 */
	boolean follows = false;//是否加入小组

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//友盟推送
		PushAgent.getInstance(this).onAppStart();
		//共总API设置黑色字体，
		setStatusBlack(GroupDetailTwoActivity.this);
		// Kept in a field because the leave popup is anchored to this root view when shown.
		parentView = LayoutInflater.from(this).inflate(R.layout.activity_group_detail, null);
		setContentView(parentView);
		//获取头布局xml，
		View topView = View.inflate(getApplicationContext(), R.layout.group_detail_header, null);
		// 注入控件
		ViewUtils.inject(this, topView);
		//注入整体控件
		ViewUtils.inject(this, parentView);
		// The header scrolls with the posts, so list positions include it; onItemClick subtracts
		// the header count to index froumAllImages.
		mListView.getRefreshableView().addHeaderView(topView);
		//设置刷新
		mListView.setMode(Mode.BOTH);
		//获取请求队列
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		// One Volley queue and one bitmap cache serve the header image and every row image; the
		// queue is stopped in onDestroy.
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
		//标题栏
		initTitle();
	}

	//pop弹出框初始化
	private void initDate() {
		// 点击弹出条目的typeView
		View view = LayoutInflater.from(this).inflate(R.layout.recommend_popupwindows, null);
		// Replaces the injected pop_layout with the container from a freshly inflated popup
		// layout; onKeyDown checks this replaced view.
		pop_layout = (LinearLayout) view.findViewById(R.id.upload_pic_parent);
		btn_recommend_comfim = (Button) view.findViewById(R.id.btn_recommend_comfim);
		btn_recomend_quit = (Button) view.findViewById(R.id.btn_recomend_quit);
		btn_recommend_cancel = (Button) view.findViewById(R.id.btn_recommend_cancel);
		//监听事件
		btn_recomend_quit.setOnClickListener(this);
		btn_recommend_cancel.setOnClickListener(this);
		gviewMask.setOnClickListener(this);
	}

	//标题栏
	private void initTitle() {
		group_uib.setBackImageVisiale(true);
		group_uib.setRightContentVisbile(false);
		group_uib.setOnBackImageClickListener(this);
		group_uib.setTitleText("小组");
		// The caller must pass a RecommendImageInfo under "recommendInfo"; without it the toString
		// call on the next line throws and the screen fails to open.
		recommendInfo = (RecommendImageInfo) getIntent().getSerializableExtra("recommendInfo");
		Log.d("GroupDetailTwoActivity", recommendInfo.toString());
		// Created only once, so a repeat call keeps the same adapter and its list.
		if (groupAdapter == null) {

			groupAdapter = new GroupListAdapter();

		}
		// The loading view is shown by the list while the adapter reports zero rows.
		mListView.setEmptyView(findViewById(R.id.ll_loading));
		mListView.setAdapter(groupAdapter);
		// 数据发送至初始化
		id = recommendInfo.getId();
		// Page-1 request goes out before the header is filled; its response is applied later in
		// onSuccess.
		initDateNet(id); // 请求网络
		//数据装载
		tv_team_title.setText(recommendInfo.getName());
		tv_title_number.setText(recommendInfo.getUser_total());
		// Posted so the text is laid out before getLineCount is read; a description of 3 lines or
		// fewer hides the expand arrow since there is nothing to expand.
		tv_content_detail.post(new Runnable() {

			@Override
			public void run() {
				tv_content_detail.setText(recommendInfo.getDescription());
				if (tv_content_detail.getLineCount() <= 3) {
					iv_btn_open.setVisibility(View.GONE);
				}
			}
		});
		// Runs before the posted runnable, so the description starts collapsed to 3 lines,
		// matching flag being true.
		tv_content_detail.setMaxLines(3);
		// The tag must equal the URL for getImageListener to accept the loaded bitmap.
		iv_team_image.setTag(recommendInfo.getImageUrl());
		ImageListener listener1 = getImageListener(iv_team_image, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, recommendInfo.getImageUrl());
		volleyImageLoader.get(recommendInfo.getImageUrl(), listener1);
		// Called after the header is filled; gviewMask is already injected here, so its click
		// listener can be attached.
		initDate();
		// 设置刷新监听
		mListView.setOnRefreshListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setMode(Mode.BOTH);
		//添加点击监听
		tv_in_team.setOnClickListener(this);
		iv_post_group.setOnClickListener(this);
		rl_image_open.setOnClickListener(this);
	}

	// 请求网络
	private void initDateNet(String id) {
		PreferenceUtils.getString(this, "groupSingle");
		//加密参数
		GroupDetailParams params = new GroupDetailParams();
		//高度加密
		String height = AESUtil.encrypt("210");
		//当前页
		mPage = 1;
		// initDateNet always asks for page 1 and resets mPage, so paging restarts from this
		// response.
		String page = AESUtil.encrypt(String.valueOf(mPage));
		// 宽度加密
		String width = AESUtil.encrypt("210");
		//小组或者话题
		String type = AESUtil.encrypt("");
		// 登陆后的Token加密
		String token = PreferenceUtils.getString(this, "token");
		// The token is read from preferences and encrypted like every other parameter; with no
		// stored token the encrypted value depends on how AESUtil handles that input.
		String tokenGroup = AESUtil.encrypt(token);
		//小组ID加密
		String group_id = AESUtil.encrypt(id);
		// 添加参数
		params.setAndroid("android");
		// 添加高度
		params.setHeight(height);
		// 添加当前页数
		params.setPage(page);
		// 添加宽度
		params.setWidth(width);
		// 添加参数
		params.setType(type);
		//小组ID
		params.setGroup_id(group_id);
		// Every parameter except the "android" marker is AES-encrypted before sending; the empty
		// type selects the group-detail response that groupSingleJson parses.
		params.setToken(tokenGroup); // 参数对象添加
		//小组总详情配置链接
		HttpClientUtils.obtain(this, params, this).send(); // 第一层发送
	}

	// 小组数据解析
	private void groupSingleJson(String groupSingle) {
		// 解析所有信息
		try {
			// Parses the first-page response: group totals, the follow flag and the first posts.
			// Any exception, such as a missing message, a non-numeric total_number or created_at,
			// aborts the whole page before anything is appended.
			Gson gson = new Gson();
			//返回信息第一层Gson
			detailReq = gson.fromJson(groupSingle, new TypeToken<GroupDetailReq>() {
			}.getType());
			// 请求总数量
			mTotalSize = Integer.parseInt(detailReq.getMessage().getTotal_number());
			// 请求存数量
			mLoadSize = detailReq.getMessage().getList().size();
			// mTotalSize and mLoadSize above are set before this check, so they change even for a
			// non-200 code; a non-200 code adds no rows, does not end the refresh and posts no
			// message.
			if (detailReq.getCode() == 200) {
				// 将 请求的集合
				List<GroupDetailListInfo> lists = detailReq.getMessage().getList();
				//是否加入小组
				follow = detailReq.getMessage().getFollow();
				//保存信息
				froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
				// 新的循环 小组里面的消息
				for (GroupDetailListInfo groupInfo : lists) {
					FroumAllImageInfo groupImage = new FroumAllImageInfo();
					if (!TextUtils.isEmpty(groupInfo.getProfile_image_url())) {
						//加密验证  头像
						int imageGroupId = Integer.parseInt(groupInfo.getProfile_image_url().trim());
						// Builds the avatar URL from the id at 150 by 150; the last argument is
						// passed through unchanged.
						String url = ImageUtils.getImageUrl(imageGroupId, "", groupWidth, groupHeight, "20");
						groupImage.setSmallUrl(url);
					}
					groupImage.setUser_name(groupInfo.getUser_name());
					groupImage.setTitle(groupInfo.getTitle());
					groupImage.setId(groupInfo.getId());
					groupImage.setPost_id(groupInfo.getTid());
					groupImage.setCover_list(groupInfo.getCover_list());
					groupImage.setContent(groupInfo.getContent());
					groupImage.setPost_total(groupInfo.getPost_total());
					groupImage.setViews_total(groupInfo.getViews_total());
					//设置时间
					String time = DateUtils.formatDateTime(this, Long.parseLong(groupInfo.getCreated_at()) * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					// The value formatted just above is created_at in seconds scaled to
					// milliseconds; for example "60" becomes 60000 ms before DateUtils renders
					// date and time in abbreviated form.
					groupImage.setmDate(time);
					// 将信息添加至集合
					froumAllImageInfos.add(groupImage);
				}
				// 所有的适配
				froumAllImages.addAll(froumAllImageInfos);
				// The adapter reads froumAllImages directly, so it must be notified after the bulk
				// append.
				groupAdapter.notifyDataSetChanged();
				// 刷新完成
				mListView.onRefreshComplete();
				// Posts follow through handler so the join button reflects the server's answer
				// once the rows are in.
				handler.obtainMessage(GROUPBOOLEAN, follow).sendToTarget();
			}
		} catch (Exception e) {
			// On failure the refresh spinner still stops and the previous follow value is
			// re-posted, so the button is still updated.
			Log.e(TAG, "groupSingleJson", e);
			mListView.onRefreshComplete();
			handler.obtainMessage(GROUPBOOLEAN, follow).sendToTarget();
		}

	}

	// 列表数据更改
	private void initDateList(String id, int page) {
		// Requests one further page of posts; type "list" selects the post-list response handled
		// by groupDetailJson.
		GroupDetailListParams params = new GroupDetailListParams();
		// 高度
		String height = AESUtil.encrypt("210");
		// 当前页
		String pages = AESUtil.encrypt(String.valueOf(page));
		// 宽度
		String width = AESUtil.encrypt("210");
		// 列表显示
		String type = AESUtil.encrypt("list");
		// 小组Id
		String group_id = AESUtil.encrypt(id);
		// 登陆后的token
		String token = PreferenceUtils.getString(this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		// 添加token
		params.setToken(tokenGroup);
		// 添加参数
		params.setAndroid("android");
		// 添加高度
		params.setHeight(height);
		// 添加当前页数
		params.setPage(pages);
		// 添加宽度
		params.setWidth(width);
		// 是否为列表
		params.setType(type);
		// 添加小组id
		params.setGroup_id(group_id);
		// The result returns through onSuccess or onFailure of this activity, which is passed as
		// the callback.
		HttpClientUtils.obtain(this, params, this).send();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Dispatches on the access id that identifies which request finished; each branch decrypts
		// its own payload except the join branch, which only changes the button.
		switch (accessId) {
			case R.id.plus_group_detail:
				// 获取单个信息
				String json1 = responseInfo.result;
				// 解密加密信息
				String groupSingle = AESUtil.decrypt(json1);
				// The decrypted first-page JSON is also stored in preferences under "groupSingle"
				// before parsing.
				PreferenceUtils.setString(this, "groupSingle", groupSingle);
				groupSingleJson(groupSingle);
				break;
			case R.id.plus_group_detail_list:
				//获取列表
				String json2 = responseInfo.result;
				String groupDetail = AESUtil.decrypt(json2);
				// The decrypted page JSON is stored under "groupDeatil" with that exact spelling,
				// then appended by groupDetailJson.
				PreferenceUtils.setString(this, "groupDeatil", groupDetail);
				groupDetailJson(groupDetail);
				break;
			// A join response of any content counts as success: the button turns grey and follow
			// becomes true, so the next tap opens the leave popup.
			case R.id.plus_group_join:
				//加入小组
				String result = responseInfo.result;
				tv_in_team.setText("已加入");
				tv_in_team.setBackgroundResource(R.drawable.round_gray);
				follow = true;
				Log.d("GroupDetailTwoActivity", follow + "点击文字切换是否加入小组");
				break;
			// Stores the decrypted payload, then falls through into default, which only breaks.
			case R.id.plus_group_my_group:
				// 我的小组
				String jsonMy = responseInfo.result;
				String groupMyGroup = AESUtil.decrypt(jsonMy);
				PreferenceUtils.setString(this, "groupMyGroup", groupMyGroup);
			default:
				break;
		}
	}

	// 组详情解析
	private void groupDetailJson(String groupDetail) {
		// Parses a follow-up page and appends it; unlike groupSingleJson it adds to mLoadSize
		// instead of replacing it and does not touch the follow flag.
		try {
			Gson gson = new GsonBuilder().create();
			FroumAllReq allReq = gson.fromJson(groupDetail, new TypeToken<FroumAllReq>() {
			}.getType());
			if (allReq.getCode() == 200) {
				// 获取服务器承载信息
				List<ForumAllInfo> froumInfos = allReq.getMessage().getList();
				// Avatars for follow-up pages are requested at 50 by 50, not the first page's 150
				// by 150.
				int bannerWidth = 50;
				int bannerHeight = 50;
				// 保存信息
				froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
				for (ForumAllInfo forumInfo : froumInfos) {
					FroumAllImageInfo autoRoll = new FroumAllImageInfo();
					// 头像地址
					if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
						String url = ImageUtils.getImageUrl(Integer.parseInt(forumInfo.getProfile_image_url().trim()), "", bannerWidth, bannerHeight, "20");
						autoRoll.setSmallUrl(url);
					}
					autoRoll.setUser_name(forumInfo.getUser_name());
					autoRoll.setTitle(forumInfo.getTitle());
					autoRoll.setCover_list(forumInfo.getCover_list());
					autoRoll.setImageUrl(forumInfo.getCover());
					autoRoll.setContent(forumInfo.getContent());
					autoRoll.setPost_id(forumInfo.getPost_id());
					autoRoll.setId(forumInfo.getId());
					autoRoll.setGroupName(forumInfo.getGroup_name());
					// 获取评论数量
					autoRoll.setPost_total(forumInfo.getPost_total());
					// 查看数量
					autoRoll.setViews_total(forumInfo.getViews_total());
					String time = DateUtils.formatDateTime(this, Long.parseLong(forumInfo.getCreated_at()) * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setmDate(time);
					froumAllImageInfos.add(autoRoll);

				}
				froumAllImages.addAll(froumAllImageInfos);
				// Counts only rows actually appended; for example 10 loaded plus a page of 10
				// gives 20, which onPullUpToRefresh then compares with mTotalSize.
				mLoadSize += froumAllImageInfos.size();
				groupAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
			}
		} catch (Exception e) {
			Log.e(TAG, "groupDetailJson", e);
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Network failures end the spinner for the two list requests; join and quit failures are
		// only logged, so the button keeps whatever state was set before the request.
		switch (accessId) {
			case R.id.plus_group_detail:
				Log.e(TAG, msg + "请求小组界面小组信息的网络失败");
				mListView.onRefreshComplete();
				break;
			case R.id.plus_group_detail_list:
				Log.e(TAG, msg + "请求小组界面列表信息的网络失败");
				// Undoes the increment made in onPullUpToRefresh so the next pull asks for the
				// same page again; for example 2 goes to 3, fails, and returns to 2.
				mPage--;
				mListView.onRefreshComplete();
				break;
			case R.id.plus_group_join:
				Log.e(TAG, msg + "加入小组列表信息的网络失败");
				break;
			case R.id.plus_group_quit:
				Log.e(TAG, msg + "退出小组的网络失败");
				break;

		}

	}

	@Override
	public void onStart(int accessId) {
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue keeps pending image and request work from completing after the
		// activity is gone.
		requestQueue.stop();
		super.onDestroy();
	}

	// CircleImageView加载图片
	/**
	 * @param view              ：控件信息
	 * @param defaultImageResId ：默认图片
	 * @param errorImageResId   ：错误图片
	 * @param url               ：图片地址，与控件的tag一致时才显示
	 * @return
	 */
	public static ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId, final String url) {
		// Returns a Volley listener for one image view. A zero resource id means "leave the view
		// alone" for the default or error image.
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// Volley may call back first with a null bitmap while the image loads; that case
				// shows the default image.
				if (response.getBitmap() != null) {
					String urlTag = (String) view.getTag();
					// A recycled row may have been retagged for another URL before this response
					// arrives; the bitmap is applied only if the tag still matches, so late
					// results do not overwrite the wrong row.
					if (urlTag != null && urlTag.trim().equals(url)) {
						view.setImageBitmap(response.getBitmap());
					}
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Handles header, mask and popup button taps; each case owns one control.
		switch (v.getId()) {

			// With no stored token, or an empty one, posting goes to login first; otherwise the
			// composer gets the group id and name.
			case R.id.iv_post_group:
				//加入小组跳往向发表界面
				if (PreferenceUtils.getString(this, "token") == null || "".equals(PreferenceUtils.getString(this, "token"))) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);

				} else {
					Intent intent = new Intent(this, PostMessageActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("groupName", recommendInfo.getName());
					startActivity(intent);
				}

				break;
			// A tap on the dim background closes an open popup and fades the mask out; before any
			// popup is created it does nothing.
			case R.id.gviewMask:
				if (menuWindow != null) {
					menuWindow.dismiss();
					AnimationUtils.hideAlpha(gviewMask);
				}
				break;
			// 加入推荐小组，点击退出
			case R.id.tv_in_team:
				//加入小组或退出小组，，，根据布尔值切换
				if (follow == true) {
					// A new popup is built on each tap and replaces the previous reference; the
					// activity is passed in as its listener.
					menuWindow = new RecommendPopupWindow(getApplicationContext(), GroupDetailTwoActivity.this);
					// 显示窗口
					//底部居中    弹出框出来的位置
					menuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
					gviewMask.setVisibility(View.VISIBLE);//黑色背景
					AnimationUtils.showAlpha(gviewMask);
				} else {
					if (PreferenceUtils.getString(getApplicationContext(), "token") == null || "".equals(PreferenceUtils.getString(getApplicationContext(), "token"))) {
						Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
						startActivity(intent);
					} else {
						// Join needs a stored token; the button only changes once the join
						// response arrives in onSuccess.
						initRecommendJoin(id);
					}

				}

				break;
			case R.id.rl_image_open:
				// Toggles the description between 3 and 10 lines and swaps the arrow icon to
				// match.
				if (flag) {
					tv_content_detail.setMaxLines(10);
					iv_btn_open.setImageResource(R.drawable.group_btn_close);
					flag = false;
				} else {
					tv_content_detail.setMaxLines(3);
					iv_btn_open.setImageResource(R.drawable.group_btn_open);
					flag = true;
				}

				break;
			// Leaving updates the button and follow before the quit request is answered; onSuccess
			// has no quit branch and a quit failure is only logged.
			case R.id.btn_recomend_quit:
				tv_in_team.setText("加入小组");
				tv_in_team.setBackgroundResource(R.drawable.round_yellow);
				initRecommendQuit(id);
				follow = false;
				gviewMask.setVisibility(View.GONE);
				AnimationUtils.hideAlpha(gviewMask);
				menuWindow.dismiss();
				pop_layout.clearAnimation();
				break;
			// Closes the popup without changing membership; menuWindow must already exist, which
			// only the leave-popup path guarantees.
			case R.id.btn_recommend_cancel:
				gviewMask.setVisibility(View.GONE);
				menuWindow.dismiss();
				pop_layout.clearAnimation();
				break;

			default:
				break;
		}
	}

	/**
	 * 基本获取网络数据
	 */
	// 退出小组
	private void initRecommendQuit(String id) {
		// Quit request carries the encrypted token and group id plus the plain "android" marker,
		// and no paging fields.
		GroupQuitParams params = new GroupQuitParams();
		String token = PreferenceUtils.getString(getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenQuit = AESUtil.encrypt(token);
		params.setToken(tokenQuit);
		params.setAndroid("android");
		params.setGroup_id(group_id);
		HttpClientUtils.obtain(this, params, this).send();
	}

	// 加入小组
	private void initRecommendJoin(String id) {
		// Join request has the same three fields as the quit request.
		GroupJoinParams params = new GroupJoinParams();
		String token = PreferenceUtils.getString(getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenJoin = AESUtil.encrypt(token);
		params.setAndroid("android");
		params.setGroup_id(group_id);
		params.setToken(tokenJoin);
		HttpClientUtils.obtain(this, params, this).send();
	}

	// 返回键：隐藏弹出布局并关闭界面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the popup container if it is showing and closes the screen; other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pop_layout.getVisibility() == View.VISIBLE) {
				pop_layout.setVisibility(View.GONE);
			}
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}

		// Reached only after the back key, once finish has been called.
		return false;
	}

	/**
	 * 根据是否加入小组更新按钮
	 */
	private Handler handler = new Handler() {
		// Applies a posted follow value; if no posts were loaded the join button is hidden
		// entirely, otherwise its label matches membership.
		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 点击切换
				case GROUPBOOLEAN:
					follows = (Boolean) msg.obj;
					follow = follows;//是否加入小组
					Log.d("GroupDetailTwoActivity", "follow1" + follow + "follows1" + follows);
					// mLoadSize here is the first-page post count written by groupSingleJson
					// before the message was sent.
					if (mLoadSize > 0) {
						if (follow) {
							tv_in_team.setText("已加入");
							tv_in_team.setBackgroundResource(R.drawable.round_gray);
						} else {
							tv_in_team.setText("加入小组");
						}
						Log.d("GroupDetailTwoActivity", "follow2" + follow + "follows2" + follows);
					} else {
						tv_in_team.setVisibility(View.GONE);
					}

			}
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After a 1000 ms delay, clears the list and reloads page 1 with the same parameters as
		// initDateNet, so counters restart from the fresh response.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// 集合清除
				froumAllImages.clear();
				// The adapter is notified right after clearing so it never draws rows that no
				// longer exist.
				groupAdapter.notifyDataSetChanged();
				//加载数量为0
				mLoadSize = 0;
				// 页数重置
				mPage = 1;
				GroupDetailParams params = new GroupDetailParams();
				//高度加密
				String height = AESUtil.encrypt("210");
				//当前页
				String page = AESUtil.encrypt(String.valueOf(1));
				// 宽度加密
				String width = AESUtil.encrypt("210");
				//小组或者话题
				String type = AESUtil.encrypt("");
				// 登陆后的Token加密
				String token = PreferenceUtils.getString(GroupDetailTwoActivity.this, "token");
				String tokenGroup = AESUtil.encrypt(token);
				//小组ID加密
				String group_id = AESUtil.encrypt(id);
				// 添加参数
				params.setAndroid("android");
				// 添加高度
				params.setHeight(height);
				// 添加当前页数
				params.setPage(page);
				// 添加宽度
				params.setWidth(width);
				// 添加参数
				params.setType(type);
				//小组ID
				params.setGroup_id(group_id);
				params.setToken(tokenGroup); // 参数对象添加
				//小组总详情配置链接
				HttpClientUtils.obtain(GroupDetailTwoActivity.this, params, GroupDetailTwoActivity.this).send(); // 第一层发送
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// For example with mTotalSize 25: 10 loaded asks for page 2, 20 asks for page 3,
				// and 25 reaches the limit and only shows the "no more data" toast.
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(GroupDetailTwoActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();
				} else {
					// mPage is raised before the request; onFailure lowers it again if the page
					// fails.
					mPage++;// 下一页
					initDateList(id, mPage);
				}
			}
		}, 1000);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("GroupDetailTwoActivity1", position + "");
		// Positions 0 and 1 are ignored as header rows; the rest map to froumAllImages after
		// subtracting the list's header count, so with two headers position 2 opens item 0.
		if (position > 1) {
			// Opens the post detail with the row's id, content and title.
			int i = position - mListView.getRefreshableView().getHeaderViewsCount();
			FroumAllImageInfo froumAllImageInfo = froumAllImages.get(i);
			Log.d("GroupDetailTwoActivity2", i + "");
			//调往具体内容界面
			Intent intent = new Intent(this, IndexCorousel.class);
			intent.putExtra("key_url", froumAllImageInfo.getId());
			intent.putExtra("content", froumAllImageInfo.getContent());
			intent.putExtra("title", froumAllImageInfo.getTitle());
			startActivity(intent);

		}

	}


	/**
	 * Renders froumAllImages; each row's layout is chosen by how many cover images the post has.
	 */
	private class GroupListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return froumAllImages.size();
		}

		@Override
		public Object getItem(int position) {
			return froumAllImages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Picks a layout by cover count: none uses the text-only row, 1 and 2 use their own
			// layouts, and 3 or more use the three-image layout showing the first three covers.
			FroumAllImageInfo forumImageInfo = froumAllImages.get(position);
			ViewHodler mHodler = null;
			ViewHodlerNull mHodlerNull = null;
			if (forumImageInfo != null) {
				List<String> cover_list = forumImageInfo.getCover_list();
				if (cover_list == null || cover_list.size() == 0) {
					// A recycled view is reused only when it is a TextView; otherwise a fresh
					// layout is inflated and its holder attached via setTag.
					if (convertView != null && convertView instanceof TextView) {
						mHodlerNull = (ViewHodlerNull) convertView.getTag();

					} else {
						convertView = LayoutInflater.from(GroupDetailTwoActivity.this).inflate(R.layout.community_null_item, null);
						mHodlerNull = new ViewHodlerNull(convertView);
					}
					// Image requests are wrapped so an exception while loading one is swallowed
					// and the row's text is still filled in.
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodlerNull.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
							ImageListener listener1 = getImageListener(mHodlerNull.iv_icon_image, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener1);
						}
					} catch (Exception e) {
					}
					mHodlerNull.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodlerNull.tv_common_title.setText(forumImageInfo.getTitle());
					mHodlerNull.tv_common_times.setText(forumImageInfo.getmDate());
					// Empty content hides the content view so the row has no blank gap.
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodlerNull.tv_common_content.setText(forumImageInfo.getContent());
					} else {
						mHodlerNull.tv_common_content.setVisibility(View.GONE);
					}
					mHodlerNull.from.setVisibility(View.GONE);
					//发帖来自于
					mHodlerNull.camera_from.setVisibility(View.GONE);
					//  观看评论详情
					mHodlerNull.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));
					mHodlerNull.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));
					convertView = mHodlerNull.convertView;
				} else {
					// A single cover URL is loaded only if non-null; the two- and three-image
					// branches load their covers without that check.
					if (cover_list.size() == 1) {
						// 一条图片
						// 整体
						if (convertView != null && convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							convertView = LayoutInflater.from(GroupDetailTwoActivity.this).inflate(R.layout.community_one_image_item, null);
							mHodler = new ViewHodler(convertView);
						}

						try {
							if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
								mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
								ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
								volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener1);
							}
							// 将图片加载进去
							if (cover_list.get(0) != null) {
								mHodler.iv_image1.setTag(cover_list.get(0));
								ImageListener listener1 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
								volleyImageLoader.get(cover_list.get(0), listener1);
							}
						} catch (Exception e) {
						}
						mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
						mHodler.tv_common_title.setText(forumImageInfo.getTitle());
						mHodler.tv_common_times.setText(forumImageInfo.getmDate());
						if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
							mHodler.tv_common_content.setText(forumImageInfo.getContent());
						} else {
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
						mHodler.from.setVisibility(View.GONE);
						//发帖来自于
						mHodler.camera_from.setVisibility(View.GONE);
						mHodler.camera_from.setText(forumImageInfo.getGroupName());
						//  观看评论详情
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
						convertView = mHodler.convertView;
					} else if (cover_list.size() == 2) {
						// 2条图片

						if (convertView != null && convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							convertView = LayoutInflater.from(GroupDetailTwoActivity.this).inflate(R.layout.community_two_image_item, null);
							mHodler = new ViewHodler(convertView);
						}
						try {
							if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
								mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
								ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
								volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener1);
							}

							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener listener1 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0), listener1);

							mHodler.iv_image2.setTag(cover_list.get(1));
							ImageListener listener2 = getImageListener(mHodler.iv_image2, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(1));
							volleyImageLoader.get(cover_list.get(1), listener2);
						} catch (Exception e) {

						}
						mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
						mHodler.tv_common_title.setText(forumImageInfo.getTitle());
						mHodler.tv_common_times.setText(forumImageInfo.getmDate());
						if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
							mHodler.tv_common_content.setText(forumImageInfo.getContent());
						} else {
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
						mHodler.from.setVisibility(View.GONE);
						//发帖来自于
						mHodler.camera_from.setVisibility(View.GONE);
						//  观看评论详情
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
						convertView = mHodler.convertView;

					} else { // 3条信息
						// Any list longer than two lands here; covers past the third are not
						// shown.
						if (convertView != null && convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							convertView = LayoutInflater.from(GroupDetailTwoActivity.this).inflate(R.layout.community_image_item, null);
							mHodler = new ViewHodler(convertView);
						}
						try {
							if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
								mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
								ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
								volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener1);
							}

							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener listener1 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0), listener1);

							mHodler.iv_image2.setTag(cover_list.get(1));
							ImageListener listener2 = getImageListener(mHodler.iv_image2, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(1));
							volleyImageLoader.get(cover_list.get(1), listener2);

							mHodler.iv_image3.setTag(cover_list.get(2));
							ImageListener listener3 = getImageListener(mHodler.iv_image3, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(2));
							volleyImageLoader.get(cover_list.get(2), listener3);
						} catch (Exception e) {

						}
						mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
						mHodler.tv_common_title.setText(forumImageInfo.getTitle());
						mHodler.tv_common_times.setText(forumImageInfo.getmDate());
						if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
							mHodler.tv_common_content.setText(forumImageInfo.getContent());
						} else {
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
						mHodler.from.setVisibility(View.GONE);
						//发帖来自于
						mHodler.camera_from.setVisibility(View.GONE);
						//  观看评论详情
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
						convertView = mHodler.convertView;
					}
				}
			}
			return convertView;

		}

		/**
		 * Holds the views of a row without cover images; fields are filled by the xUtils injection
		 * in the constructor.
		 */
		private class ViewHodlerNull {
			View convertView;
			// 表头头像
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;
			// 姓名
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;

			// 文字
			// 标题
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.from)
			TextView from;
			@ViewInject(R.id.camera_from)
			TextView camera_from;
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num; // 评论数量
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num; // 观看数量

			/**
			 * Stores itself as the view's tag so getView can recover the holder with getTag on
			 * reuse.
			 */
			public ViewHodlerNull(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}

		}

		// 推荐界面
		private class ViewHodlerDetail {
			View convertView;
			// 头像
			@ViewInject(R.id.iv_team_image)
			private ImageView iv_team_image;
			// 小组姓名
			@ViewInject(R.id.tv_team_title)
			private TextView tv_team_title;
			// 人数
			@ViewInject(R.id.tv_title_number)
			private TextView tv_title_number;
			// 内容
			@ViewInject(R.id.tv_content_detail)
			private TextView tv_content_detail;
			// 加入小组
			@ViewInject(R.id.tv_in_team)
			private Button tv_in_team;

			/**
			 * Binds the group header fields from a view and tags the view with this holder.
			 */
			public ViewHodlerDetail(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}

		// 社区界面 一张图，两张图，三张图
		private class ViewHodler {
			View convertView;
			// 表头头像
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;
			// 姓名
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;
			// 图标
			// 1个图标
			@ViewInject(R.id.iv_image1)
			ImageView iv_image1;
			// 2个图标
			@ViewInject(R.id.iv_image2)
			ImageView iv_image2;

			// 3个图标
			@ViewInject(R.id.iv_image3)
			ImageView iv_image3;

			// 文字
			// 标题
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.from)
			TextView from; // 发帖来自于
			@ViewInject(R.id.camera_from)
			TextView camera_from; // 小组名称
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num; // 评论数量
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num; // 观看数量

			/**
			 * Same tagging pattern as ViewHodlerNull; the image views absent from a layout are
			 * used only by the branches whose layout has them.
			 */
			public ViewHodler(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is started here and ended in onPause, so the two calls stay paired under
		// the same page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("GroupDetailTwoActivity");

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("GroupDetailTwoActivity");
	}

	@Override
	public void onBackImageClick() {
		// The title-bar back arrow closes the screen directly, without the popup handling done in
		// onKeyDown.
		finish();
	}
}
