/*
 * Shows one group's page: a header with the group's name, member count, description, image and
 * join button, above a pull-to-refresh list of the group's posts. onCreate builds the views and
 * init reads the RecommendImageInfo extra, then sends the page-1 detail request. Replies come back
 * to onSuccess or onFailure, switched on accessId. groupSingleJson resets the paging counters from
 * the detail reply, and groupDetailJson appends later pages. Both feed froumAllImages, the list
 * behind GroupListAdapter. mLoadSize, mTotalSize and mPage decide whether pull-up fetches more,
 * and follow decides whether tapping the join button joins the group or offers to quit.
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
import com.dorlenia.app.view.UITitleBackView.onBackImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组界面
 * */
public class AddGroupDetailActivity extends
		BaseActivity implements HttpClientUtils.HttpCallBack, OnClickListener,
		OnRefreshListener2<ListView>, OnItemClickListener,
		onBackImageClickListener {
	/**
	 * Message code the handler uses to carry the follow flag from a parsed detail reply to the
	 * join button.
	 */
	private static final int GROUPBOOLEAN = 2;
	protected static final String TAG = "AddGroupDetailActivity";
	private RequestQueue requestQueue;
	@ViewInject(R.id.gviewMask)
	private View gviewMask;
	/**
	 * Confirmation popup shown when a member taps the join button; it stays null until that first
	 * tap.
	 */
	private RecommendPopupWindow menuWindow;
	private Button btn_recomend_quit;
	private Button btn_recommend_cancel;
	@ViewInject(R.id.pop_layout)
	private LinearLayout pop_layout;
	private Button btn_recommend_comfim;
	private RecommendImageInfo recommendInfo;
	@ViewInject(R.id.pull_group_lists)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.tv_title_number)
	private TextView tv_title_number;
	/**
	 * Scratch list rebuilt for each parsed reply and then appended to froumAllImages.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos;
	/**
	 * Posts backing GroupListAdapter; it grows with each page and is cleared only by pull-down
	 * refresh.
	 */
	private List<FroumAllImageInfo> froumAllImages = new ArrayList<FroumAllImageInfo>();
	private GroupListAdapter groupAdapter;
	private GroupDetailReq detailReq;// 小组详细数据
	private ImageLoader volleyImageLoader = null;// 网络请求
	@ViewInject(R.id.iv_post_group)
	private ImageView iv_post_group;// 发帖
	@ViewInject(R.id.group_uib)
	UITitleBackView group_uib;
	@ViewInject(R.id.iv_btn_open)
	private ImageView iv_btn_open;// 打开
	@ViewInject(R.id.rl_image_open)
	private RelativeLayout rl_image_open;// 打开
	@ViewInject(R.id.tv_content_detail)
	private TextView tv_content_detail;// 详情介绍
	@ViewInject(R.id.tv_in_team)
	private TextView tv_in_team;// 加入小组
	/**
	 * Number of posts appended since the last page-1 load; it is compared with mTotalSize to
	 * decide whether another page exists.
	 */
	private int mLoadSize;
	/**
	 * Total post count reported by the detail reply's total_number.
	 */
	private int mTotalSize;
	@ViewInject(R.id.iv_team_image)
	private ImageView iv_team_image;// 小组图片
	@ViewInject(R.id.tv_team_title)
	private TextView tv_team_title;// 小组标题
	/**
	 * Last page number requested. Pull-up raises it before sending, and a failed list request
	 * lowers it again.
	 */
	private int mPage = 1;
	/**
	 * Group id taken from the intent extra and sent, encrypted, with every request.
	 */
	String id = null;
	/**
	 * True while the user is a member; the join button's click handler branches on it.
	 */
	boolean follow = false;
	/**
	 * True while the description is collapsed to three lines.
	 */
	boolean flag = true;
	/**
	 * Avatar size, in the units ImageUtils.getImageUrl expects, for posts in the detail reply;
	 * later pages use 50.
	 */
	int groupWidth = 150;
	int groupHeight = 150;
	/**
	 * Last follow value received through the handler.
	 */
	boolean follows = false;
	private View parentView;

	/**
	 * Handler bound to the looper of the thread that constructs the activity; it also runs the
	 * delayed pull-to-refresh work below.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GROUPBOOLEAN:
				follows = (Boolean) msg.obj;
				follow = follows;
				// A group with no loaded posts hides the join button entirely; otherwise the label
				// reflects membership. For example, an empty first page leaves mLoadSize at 0, so
				// the button is GONE.
				if (0 < mLoadSize) {
					if (follow) {
						tv_in_team.setText("已加入");
						tv_in_team.setBackgroundResource(R.drawable.round_gray);
					} else {
						tv_in_team.setText("加入小组");
					}
				} else {
					tv_in_team.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports this activity's start to the Umeng push agent.
		PushAgent.getInstance(this).onAppStart();
		setStatusBlack(this);
		// The root view is kept as the anchor for the quit popup.
		parentView = LayoutInflater.from(this).inflate(R.layout.activity_group_detail, null);
		setContentView(parentView);
		View topView = View.inflate(getApplicationContext(),
				R.layout.group_detail_header, null);
		// Header fields such as tv_in_team and tv_content_detail are injected from topView, and
		// list and mask fields from parentView, so both inject calls are needed.
		ViewUtils.inject(this, topView);
		ViewUtils.inject(this, parentView);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
		// The header is added before init sets the adapter, which older ListView versions require.
		mListView.getRefreshableView().addHeaderView(topView);
		// BOTH enables pull-down to reload page 1 and pull-up to load the next page.
		mListView.setMode(Mode.BOTH);
		init();
	}

	public void init() {
		// The intent must carry a RecommendImageInfo under "recommendInfo"; the lines below
		// dereference it without a check.
		recommendInfo = (RecommendImageInfo) getIntent().getSerializableExtra(
				"recommendInfo");
		Log.d(TAG, recommendInfo.toString());
		id = recommendInfo.getId();
		// The first request goes out before the title, popup and adapter are set up, and its reply
		// is handled later in onSuccess.
		initDateNet(id);
		initTitle();
		initDate();
		if (groupAdapter == null) {
			groupAdapter = new GroupListAdapter();
		}
		mListView.setAdapter(groupAdapter);
		tv_in_team.setOnClickListener(this);
		iv_post_group.setOnClickListener(this);
		rl_image_open.setOnClickListener(this);
	}

	/**
	 * Inflates the quit-popup layout and wires its quit and cancel buttons and the dim mask to
	 * onClick; pop_layout is replaced by the layout found in this inflated view.
	 */
	private void initDate() {
		View popItem = LayoutInflater.from(this).inflate(
				R.layout.recommend_popupwindows, null);
		pop_layout = (LinearLayout) popItem.findViewById(R.id.upload_pic_parent);
		btn_recommend_comfim = (Button) popItem
				.findViewById(R.id.btn_recommend_comfim);
		btn_recomend_quit = (Button) popItem
				.findViewById(R.id.btn_recomend_quit);
		btn_recommend_cancel = (Button) popItem
				.findViewById(R.id.btn_recommend_cancel);
		btn_recomend_quit.setOnClickListener(this);
		btn_recommend_cancel.setOnClickListener(this);
		gviewMask.setOnClickListener(this);
	}

	private void initTitle() {
		group_uib.setBackImageVisiale(true);
		group_uib.setRightContentVisbile(false);
		group_uib.setOnBackImageClickListener(this);
		group_uib.setTitleText("小组");
		tv_team_title.setText(recommendInfo.getName());
		tv_title_number.setText(recommendInfo.getUser_total());
		mListView.setEmptyView(findViewById(R.id.ll_loading));
		// Runs after layout, so getLineCount reflects the wrapped text; a description of three
		// lines or fewer hides the expand arrow.
		tv_content_detail.post(new Runnable() {
			@Override
			public void run() {
				tv_content_detail.setText(recommendInfo.getDescription());
				if (tv_content_detail.getLineCount() <= 3) {
					iv_btn_open.setVisibility(View.GONE);
				}
			}
		});
		tv_content_detail.setMaxLines(3);
		// The tag lets the image listener draw the bitmap only if the view still expects this URL.
		iv_team_image.setTag(recommendInfo.getImageUrl());
		ImageListener listener1 = getImageListener(iv_team_image,
				R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
				recommendInfo.getImageUrl());
		volleyImageLoader.get(recommendInfo.getImageUrl(), listener1);
		mListView.setOnRefreshListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setMode(Mode.BOTH);
	}

	/**
	 * Requests page 1 of the group detail. Every value except the "android" marker is
	 * AES-encrypted, and the empty type distinguishes this call from the "list" call in
	 * initDateList.
	 */
	private void initDateNet(String id) {
		GroupDetailParams params = new GroupDetailParams();
		String height = AESUtil.encrypt("210");
		String page = AESUtil.encrypt(String.valueOf(1));
		String width = AESUtil.encrypt("210");
		String type = AESUtil.encrypt("");
		String token = PreferenceUtils.getString(this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		String group_id = AESUtil.encrypt(id);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(page);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		params.setToken(tokenGroup);
		HttpClientUtils.obtain(this, params, this).send();
	}

	/**
	 * Parses a decrypted detail reply, converts its posts into FroumAllImageInfo rows, appends
	 * them and passes the membership flag to the handler.
	 */
	private void groupSingleJson(String groupSingle) {
		try {
			Gson gson = new Gson();
			detailReq = gson.fromJson(groupSingle,
					new TypeToken<GroupDetailReq>() {
					}.getType());
			// total_number arrives as a string. A non-numeric value throws and is handled by the
			// catch below.
			mTotalSize = Integer.parseInt(detailReq.getMessage()
					.getTotal_number());
			// mLoadSize starts from the posts in this response, and later pages add theirs.
			// Pull-up compares it with mTotalSize to decide whether more pages exist.
			mLoadSize = detailReq.getMessage().getList().size();
			// On any code other than 200 nothing is appended, although the counters above have
			// already been set.
			if (detailReq.getCode() == 200) {
				List<GroupDetailListInfo> lists = detailReq.getMessage()
						.getList();
				follow = detailReq.getMessage().getFollow();
				froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
				for (GroupDetailListInfo groupInfo : lists) {
					FroumAllImageInfo groupImage = new FroumAllImageInfo();
					// profile_image_url holds a numeric image id that ImageUtils turns into a
					// 150x150 avatar URL; a non-numeric value throws and drops the whole reply.
					if (!TextUtils.isEmpty(groupInfo.getProfile_image_url())) {
						int imageGroupId = Integer.parseInt(groupInfo
								.getProfile_image_url().trim());
						String url = ImageUtils.getImageUrl(imageGroupId, "",
								groupWidth, groupHeight, "20");
						groupImage.setSmallUrl(url);
					}
					groupImage.setUser_name(groupInfo.getUser_name());// 用户名
					groupImage.setTitle(groupInfo.getTitle());// 标题
					groupImage.setId(groupInfo.getId());// ID
					groupImage.setPost_id(groupInfo.getTid());
					groupImage.setCover_list(groupInfo.getCover_list());// 图片路径
					groupImage.setContent(groupInfo.getContent());// 内容
					groupImage.setPost_total(groupInfo.getPost_total());// 评论总数
					groupImage.setViews_total(groupInfo.getViews_total());// 查看总数
					// created_at is in seconds, so it is multiplied by 1000 for milliseconds;
					// "1500000000" becomes 1500000000000 and is formatted as an abbreviated date
					// and time.
					String time = DateUtils.formatDateTime(this, Long.parseLong(groupInfo.getCreated_at()) * 1000,
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					groupImage.setmDate(time);
					froumAllImageInfos.add(groupImage);
				}
				// Rows are added only after the loop finishes, so a parse error partway through
				// adds none of this reply's posts.
				froumAllImages.addAll(froumAllImageInfos);
				groupAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
				// Sent after mLoadSize is set, because the handler reads it to decide whether the
				// button is shown.
				handler.obtainMessage(GROUPBOOLEAN, follow).sendToTarget();
			}
		} catch (Exception e) {
			Log.e(TAG, "parse group detail failed", e);
			mListView.onRefreshComplete();
		}
	}

	/**
	 * Requests a later page of posts; it matches initDateNet except for the "list" type and the
	 * caller's page number.
	 */
	private void initDateList(String id, int page) {
		GroupDetailListParams params = new GroupDetailListParams();
		String height = AESUtil.encrypt("210");
		String pages = AESUtil.encrypt(String.valueOf(page));
		String width = AESUtil.encrypt("210");
		String type = AESUtil.encrypt("list");
		String group_id = AESUtil.encrypt(id);
		String token = PreferenceUtils.getString(this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		params.setToken(tokenGroup);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(pages);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		HttpClientUtils.obtain(this, params, this).send();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		switch (accessId) {
		case R.id.plus_group_detail:// 网络请求小组详情
			String json1 = responseInfo.result;
			String groupSingle = AESUtil.decrypt(json1);
			PreferenceUtils.setString(this, "groupSingle", groupSingle);
			groupSingleJson(groupSingle);
			break;
		case R.id.plus_group_detail_list:// 网络请求小组列表
			String json2 = responseInfo.result;
			String groupDeatil = AESUtil.decrypt(json2);
			PreferenceUtils.setString(this, "groupDeatil", groupDeatil);
			groupDetailJson(groupDeatil);
			break;
		case R.id.plus_group_quit:// 退出小组
			String json3 = responseInfo.result;
			// The quit reply is decrypted and discarded; the button was already reset when the
			// quit was tapped.
			AESUtil.decrypt(json3);
			break;
		case R.id.plus_group_join:// 加入小组
			String json4 = responseInfo.result;
			AESUtil.decrypt(json4);
			// Unlike quit, join updates the button and follow only after the server answers
			// successfully.
			tv_in_team.setText("已加入");
			tv_in_team.setBackgroundResource(R.drawable.round_gray);
			follow = true;
			break;
		}
	}

	/**
	 * Parses a decrypted page reply and appends its posts. It differs from groupSingleJson in
	 * using 50x50 avatars, setting the cover and group name, and adding to mLoadSize instead of
	 * resetting it.
	 */
	private void groupDetailJson(String groupDetail) {
		try {
			Gson gsonDeatil = new GsonBuilder().create();
			FroumAllReq froumAllReq = gsonDeatil.fromJson(groupDetail,
					new TypeToken<FroumAllReq>() {
					}.getType());
			if (froumAllReq.getCode() == 200) {
				List<ForumAllInfo> froumInfos = froumAllReq.getMessage()
						.getList();
				int bannerWidth = 50;
				int bannerHeight = 50;
				froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
				for (ForumAllInfo forumInfo : froumInfos) {
					FroumAllImageInfo autoRoll = new FroumAllImageInfo();
					if (!TextUtils
							.isEmpty(forumInfo.getProfile_image_url())) {
						String url = ImageUtils.getImageUrl(Integer.parseInt((forumInfo
								.getProfile_image_url().trim())), "",
								bannerWidth, bannerHeight, "20");
						autoRoll.setSmallUrl(url);
					}
					autoRoll.setUser_name(forumInfo.getUser_name());
					autoRoll.setTitle(forumInfo.getTitle());// 标题
					autoRoll.setCover_list(forumInfo.getCover_list());// 封面图
					autoRoll.setImageUrl(forumInfo.getCover());
					autoRoll.setContent(forumInfo.getContent());// 内容
					autoRoll.setPost_id(forumInfo.getPost_id());// 帖子id
					autoRoll.setId(forumInfo.getId());
					autoRoll.setGroupName(forumInfo.getGroup_name());
					autoRoll.setPost_total(forumInfo.getPost_total());
					autoRoll.setViews_total(forumInfo.getViews_total());
					String time = DateUtils.formatDateTime(this, Long.parseLong(forumInfo.getCreated_at()) * 1000,
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setmDate(time);
					froumAllImageInfos.add(autoRoll);
				}
				froumAllImages.addAll(froumAllImageInfos);
				// For example, with a total of 25 and a first page of 10, pages of 10 and then 5
				// bring mLoadSize to 20 and then 25, after which pull-up stops requesting.
				mLoadSize += froumAllImageInfos.size();
				groupAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
			}
		} catch (Exception e) {
			Log.e(TAG, "parse group page failed", e);
			mListView.onRefreshComplete();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		switch (accessId) {
		case R.id.plus_group_detail:// 网络请求小组详情
			Log.e(TAG, msg + "请求小组界面小组信息的网络失败");
			mListView.onRefreshComplete();
			break;
		case R.id.plus_group_detail_list:// 网络请求小组列表
			Log.e(TAG, msg + "请求小组界面列表信息的网络失败");
			// Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the same
			// page again; a failure on page 2 leaves mPage at 1, and the retry raises it back to
			// 2.
			mPage--;
			mListView.onRefreshComplete();
			break;
		// Join and quit failures are only logged and leave the button as it is.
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

	/**
	 * Builds a Volley listener that shows errorImageResId on error and defaultImageResId while no
	 * bitmap is available; a zero id means no change.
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
				// Volley calls onResponse right away with a null bitmap when the image isn't
				// cached, which puts up the placeholder until the real callback.
				if (response.getBitmap() != null) {
					String urlTag = (String) view.getTag();
					// Recycled list rows may be reused for a different URL before the download
					// ends, so the bitmap is drawn only if the view's tag still matches.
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
		switch (v.getId()) {
		case R.id.iv_post_group:// 发帖
			// Posting needs a stored token; with none, or an empty one, the user is sent to login
			// instead.
			if (PreferenceUtils.getString(this, "token") == null
					|| "".equals(PreferenceUtils.getString(this, "token"))) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, PostMessageActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("groupName", recommendInfo.getName());
				startActivity(intent);
			}
			break;
		case R.id.gviewMask:// 蒙板消失
			// A tap on the mask does nothing until the popup has been created by a member tapping
			// the join button.
			if (null != menuWindow) {
				menuWindow.dismiss();
				AnimationUtils.hideAlpha(gviewMask);
			}
			break;
		case R.id.tv_in_team:// 加入小组
			// Members get a confirmation popup for quitting, with the mask faded in behind it.
			// Non-members join directly if logged in, or are sent to login.
			if (follow) {
				menuWindow = new RecommendPopupWindow(getApplicationContext(),
						this);
				menuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);
				gviewMask.setVisibility(View.VISIBLE);
				AnimationUtils.showAlpha(gviewMask);
			} else {
				if (PreferenceUtils.getString(getApplicationContext(), "token") == null
						|| "".equals(PreferenceUtils.getString(
								getApplicationContext(), "token"))) {
					Intent intent = new Intent(getApplicationContext(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					initRecommendJoin(id);
				}
			}
			break;
		case R.id.rl_image_open:
			// Toggles the description between three and ten lines and swaps the arrow icon to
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
		case R.id.btn_recomend_quit:
			// The button and follow are reset before the quit request is sent, and a failed quit
			// does not restore them.
			tv_in_team.setText("加入小组");
			tv_in_team.setBackgroundResource(R.drawable.round_yellow);
			initRecommendQuit(id);
			follow = false;
			gviewMask.setVisibility(View.GONE);
			AnimationUtils.hideAlpha(gviewMask);
			menuWindow.dismiss();
			pop_layout.clearAnimation();
			break;
		// Cancel only hides the mask and popup and leaves membership unchanged.
		case R.id.btn_recommend_cancel:
			gviewMask.setVisibility(View.GONE);
			AnimationUtils.hideAlpha(gviewMask);
			menuWindow.dismiss();
			pop_layout.clearAnimation();
			break;
		}
	}

	/**
	 * Sends a quit request carrying the encrypted token and group id; the reply is handled under
	 * plus_group_quit.
	 */
	private void initRecommendQuit(String id) {
		GroupQuitParams params = new GroupQuitParams();
		String token = PreferenceUtils.getString(
				getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenQuit = AESUtil.encrypt(token);
		params.setToken(tokenQuit);
		params.setAndroid("android");
		params.setGroup_id(group_id);
		HttpClientUtils.obtain(this, params, this).send();
	}

	/**
	 * Sends a join request carrying the encrypted token and group id; success updates the button
	 * in onSuccess.
	 */
	private void initRecommendJoin(String id) {
		GroupJoinParams params = new GroupJoinParams();
		String token = PreferenceUtils.getString(
				getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenJoin = AESUtil.encrypt(token);
		params.setAndroid("android");
		params.setGroup_id(group_id);
		params.setToken(tokenJoin);
		HttpClientUtils.obtain(this, params, this).send();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After a one-second delay, clears the list and counters and resends the same page-1
		// detail request as initDateNet. groupSingleJson then sets mTotalSize, mLoadSize and
		// follow again from the reply.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				froumAllImages.clear();// 清空数据集
				groupAdapter.notifyDataSetChanged();// 刷新UI
				mLoadSize = 0;
				mPage = 1;
				GroupDetailParams params = new GroupDetailParams();
				String height = AESUtil.encrypt("210");
				String page = AESUtil.encrypt(String.valueOf(1));
				String width = AESUtil.encrypt("210");
				String type = AESUtil.encrypt("");
				String token = PreferenceUtils.getString(
						AddGroupDetailActivity.this, "token");
				String tokenGroup = AESUtil.encrypt(token);
				String group_id = AESUtil.encrypt(id);
				params.setAndroid("android");
				params.setHeight(height);
				params.setPage(page);
				params.setWidth(width);
				params.setType(type);
				params.setGroup_id(group_id);
				params.setToken(tokenGroup);
				HttpClientUtils.obtain(AddGroupDetailActivity.this, params,
						AddGroupDetailActivity.this).send();
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Also delayed by one second. With everything loaded it shows a toast and ends the
		// refresh; otherwise it requests the next page.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mLoadSize >= mTotalSize) {// 是否有更多
					Toast.makeText(AddGroupDetailActivity.this, "没有更多数据",
							Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();// 结束刷新
				} else {
					// mPage is advanced before the request and starts from 1, the page initDateNet loads.
					mPage++;
					initDateList(id, mPage);
				}
			}
		}, 1000);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and 1 are header rows and are ignored. The index subtracts the ListView's
		// header count, so with two headers position 2 opens froumAllImages.get(0).
		if (position > 1) {
			int i = position
					- mListView.getRefreshableView().getHeaderViewsCount();
			FroumAllImageInfo froumAllImageInfo = froumAllImages.get(i);
			// Opens the post with its id, content and title.
			Intent intent = new Intent(this, IndexCorousel.class);
			intent.putExtra("key_url", froumAllImageInfo.getId());
			intent.putExtra("content", froumAllImageInfo.getContent());
			intent.putExtra("title", froumAllImageInfo.getTitle());
			startActivity(intent);
		}
	}

	/**
	 * Renders froumAllImages, choosing a layout by the number of cover images: one, two, three or
	 * more (only the first three are shown), or none.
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
			ViewHodler mHodler = null;
			ViewHodlerNull mHodlerNull = null;
			FroumAllImageInfo forumImageInfo = froumAllImages.get(position);
			if (forumImageInfo != null) {
				List<String> cover_list = forumImageInfo.getCover_list();
				if (cover_list != null && 0 != cover_list.size()) {
					if (cover_list.size() == 1) {
						// A recycled view is reused only when it is a TextView; otherwise a fresh
						// layout is inflated and its new holder stores itself as the view's tag.
						if (convertView != null&& convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							View view = LayoutInflater.from(
									AddGroupDetailActivity.this).inflate(
									R.layout.community_one_image_item, null);
							mHodler = new ViewHodler(view);
						}
					} else if (cover_list.size() == 2) {
						if (convertView != null && convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							View view = LayoutInflater.from(
									AddGroupDetailActivity.this).inflate(
									R.layout.community_two_image_item, null);
							mHodler = new ViewHodler(view);
						}
					} else {
						if (convertView != null&& convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							View view = LayoutInflater.from(
									AddGroupDetailActivity.this).inflate(
									R.layout.community_image_item, null);
							mHodler = new ViewHodler(view);
						}
					}
					// Exceptions from image loading are caught here so the text fields below are
					// still filled.
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo
									.getSmallUrl());
							ImageListener listener = getImageListener(mHodler.iv_icon_image,
											R.drawable.def_bg_headinmage,
											R.drawable.def_bg_headinmage,
											forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(),
									listener);
						}
						// 一张封面图
						if (cover_list.size() == 1) {
							if (cover_list.get(0) != null) {
								mHodler.iv_image1.setTag(cover_list.get(0));
								ImageListener listener1 = getImageListener(
										mHodler.iv_image1,
										R.drawable.def_bg_headinmage,
										R.drawable.def_bg_headinmage,
										cover_list.get(0));
								volleyImageLoader.get(cover_list.get(0),
										listener1);
							}
						} else if (cover_list.size() == 2) {
							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener listener2 = getImageListener(
									mHodler.iv_image1,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0), listener2);
							mHodler.iv_image2.setTag(cover_list.get(1));
							ImageListener listener3 = getImageListener(
									mHodler.iv_image2,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									cover_list.get(1));
							volleyImageLoader.get(cover_list.get(1), listener3);
						} else {
							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener listener4 = getImageListener(
									mHodler.iv_image1,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0), listener4);
							mHodler.iv_image2.setTag(cover_list.get(1));
							ImageListener listener5 = getImageListener(
									mHodler.iv_image2,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									cover_list.get(1));
							volleyImageLoader.get(cover_list.get(1), listener5);
							mHodler.iv_image3.setTag(cover_list.get(2));
							ImageListener listener6 = getImageListener(
									mHodler.iv_image3,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									cover_list.get(2));
							volleyImageLoader.get(cover_list.get(2), listener6);
						}
					} catch (Exception e) {
					}
					mHodler.tv_name_community.setText(forumImageInfo
							.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					// Both source labels are hidden; a single-cover row still gets the group name
					// written into the hidden camera_from.
					mHodler.from.setVisibility(View.GONE);
					mHodler.camera_from.setVisibility(View.GONE);
					if (cover_list.size() == 1) {
						mHodler.camera_from.setText(forumImageInfo
								.getGroupName());
					}
					mHodler.tv_message_num.setText(forumImageInfo
							.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					return mHodler.convertView;
				} else {
					if (convertView != null
							&& convertView instanceof TextView) {
						mHodlerNull = (ViewHodlerNull) convertView.getTag();
					} else {
						View view = LayoutInflater.from(
								AddGroupDetailActivity.this).inflate(
								R.layout.community_null_item, null);
						mHodlerNull = new ViewHodlerNull(view);
					}
					// 无图
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodlerNull.iv_icon_image.setTag(forumImageInfo
									.getSmallUrl());
							ImageListener listener1 = getImageListener(
									mHodlerNull.iv_icon_image,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(),
									listener1);
						}
					} catch (Exception e) {
					}
					mHodlerNull.tv_name_community.setText(forumImageInfo
							.getUser_name());
					mHodlerNull.tv_common_title.setText(forumImageInfo
							.getTitle());
					mHodlerNull.tv_common_times
							.setText(forumImageInfo.getmDate());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodlerNull.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodlerNull.tv_common_content.setVisibility(View.GONE);
					}
					mHodlerNull.from.setVisibility(View.GONE);
					mHodlerNull.camera_from.setVisibility(View.GONE);
					// Post and view totals go through String.valueOf here, while the image branch
					// passes them to setText directly.
					mHodlerNull.tv_message_num.setText(String
							.valueOf(forumImageInfo.getPost_total()));
					mHodlerNull.tv_look_num.setText(String
							.valueOf(forumImageInfo.getViews_total()));
					return mHodlerNull.convertView;
				}
			} else {
				// A null entry gets whatever view was offered for recycling, which may be null.
				return convertView;
			}
		}

		/**
		 * Holder for the group header's views, injected by id through xUtils and kept as the
		 * view's tag.
		 */
		private class ViewHodlerDetail {
			@ViewInject(R.id.iv_team_image)
			private ImageView iv_team_image;// 小组图片
			@ViewInject(R.id.tv_content_detail)
			private TextView tv_content_detail;// 详情介绍
			@ViewInject(R.id.tv_in_team)
			private Button tv_in_team;// 加入小组
			@ViewInject(R.id.tv_team_title)
			private TextView tv_team_title;// 小组标题
			@ViewInject(R.id.tv_title_number)
			private TextView tv_title_number;
			View convertView;

			public ViewHodlerDetail(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}

		/**
		 * Holder for the no-cover post layout; fields are injected by id when it is built and it
		 * stores itself as the view's tag.
		 */
		private class ViewHodlerNull {
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.camera_from)
			TextView camera_from;
			@ViewInject(R.id.from)
			TextView from;
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;

			View convertView;

			public ViewHodlerNull(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}

		}

		/**
		 * Holder shared by the one-, two- and multi-cover layouts; iv_image2 and iv_image3 are
		 * used only by the branches whose layouts show them.
		 */
		private class ViewHodler {
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;
			@ViewInject(R.id.iv_image1)
			ImageView iv_image1;
			@ViewInject(R.id.iv_image2)
			ImageView iv_image2;
			@ViewInject(R.id.iv_image3)
			ImageView iv_image3;
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.camera_from)
			TextView camera_from;
			@ViewInject(R.id.from)
			TextView from;
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;

			View convertView;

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
		// Umeng page timing: onPageStart here is paired with onPageEnd in onPause under the same
		// page name.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("AddGroupDetailActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("AddGroupDetailActivity");
	}

	@Override
	public void onBackImageClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the Volley queue created in onCreate, so its dispatchers end with the activity.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
}
