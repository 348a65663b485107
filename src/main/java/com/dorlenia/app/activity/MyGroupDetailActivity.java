/*
 * Shows one group's page: a header with the group's name, member count, description and image,
 * taken from the RecommendImageInfo passed in the starting Intent, above a pull-to-refresh list of
 * the group's posts. Requests are built from AES-encrypted fields and sent through HttpClientUtils
 * with this activity as the callback. onSuccess routes each decrypted reply by accessId to
 * groupSingleJson, groupDetailJson or the join update. Both parsers append rows to froumAllImages,
 * which GroupListAdapter draws, while mPage, mLoadSize and mTotalSize drive paging. The joined
 * state lives in follow; the first page sets it through the handler, and the join and quit actions
 * change it.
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
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.RecommendPopupWindow;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.view.UITitleBackView.onBackImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组的详情界面
 */
public class MyGroupDetailActivity extends BaseActivity implements HttpClientUtils.HttpCallBack,
	View.OnClickListener,OnRefreshListener2<ListView>,OnItemClickListener,onBackImageClickListener {
	/**
	 * The widget fields below are filled by the two ViewUtils.inject calls in onCreate, so they
	 * stay null until that has run.
	 */
	@ViewInject(R.id.iv_post_group)
	private ImageView iv_post_group;
	/**
	 * pop_layout is injected here, but initDate then replaces it with the root of the inflated
	 * popup layout. The quit and cancel cases clear the animation of that replacement view.
	 */
	@ViewInject(R.id.pop_layout)
	private LinearLayout pop_layout;
	@ViewInject(R.id.rl_image_open)
	private RelativeLayout rl_image_open;
	@ViewInject(R.id.iv_btn_open)
	private ImageView iv_btn_open;
	@ViewInject(R.id.tv_title_number)
	private TextView tv_title_number;
	@ViewInject(R.id.tv_team_title)
	private TextView tv_team_title;
	@ViewInject(R.id.tv_content_detail)
	private TextView tv_content_detail;
	@ViewInject(R.id.iv_team_image)
	private ImageView iv_team_image;
	@ViewInject(R.id.tv_in_team)
	private TextView tv_in_team;
	@ViewInject(R.id.pull_group_lists)
	private PullToRefreshListView mListView;
	/**
	 * Dimming view shown behind the join/quit popup. onClick fades it in with the popup, and
	 * tapping it dismisses the popup.
	 */
	private View gviewMask;
	private GroupListAdapter groupAdapter;
	private RequestQueue requestQueue;
	/**
	 * Backing list for GroupListAdapter. Each parsed page is appended here, and a pull-down
	 * refresh clears it before page one is asked for again.
	 */
	private List<FroumAllImageInfo> froumAllImages = new ArrayList<FroumAllImageInfo>();
	/**
	 * Shared by the header image and every list row. onCreate builds it over requestQueue with a
	 * BitmapCache.
	 */
	private ImageLoader volleyImageLoader = null;
	private GroupDetailReq detailReq;
	/**
	 * Scratch list that each parser rebuilds for one response before appending it to
	 * froumAllImages.
	 */
	private List<FroumAllImageInfo>froumAllImageInfos;
	/**
	 * Page last requested. Each detail request resets it to 1, and onPullUpToRefresh increments it
	 * before each list request.
	 */
	private int mPage;
	private int mTotalSize;
	private int mLoadSize;
	private Button btn_recomend_quit;
	private Button btn_recommend_cancel;
	private Button btn_recommend_comfim;
	private RecommendPopupWindow menuWindow;
	private View parentView;
	/**
	 * Taken from recommendInfo in init. It is sent, encrypted, with every request and handed to
	 * PostMessageActivity as the "id" extra.
	 */
	String id = null;//小组的id
	/**
	 * True while the user belongs to the group. It decides whether tapping tv_in_team opens the
	 * quit popup or sends a join request.
	 */
	boolean follow = false;//小组的加入状态
	/**
	 * True while the description is collapsed to three lines; each tap on rl_image_open flips it.
	 */
	boolean flag = true;
	/**
	 * Pixel size requested for avatars of first-page rows. Rows from later pages ask for 50 by 50
	 * in groupDetailJson.
	 */
	int groupWidth = 150;
	int groupHeight = 150;
	protected static final String TAG = "MyGroupDetailActivity";	

	/**
	 * Read in init from the "recommendInfo" extra and dereferenced without a null check, so the
	 * activity has to be started with that extra.
	 */
	private RecommendImageInfo recommendInfo;
	boolean follows = false;
	/**
	 * Message code whose obj is a Boolean joined flag; groupSingleJson is the only sender.
	 */
	private static final int GROUPBOOLEAN = 2;
	@ViewInject(R.id.group_uib)
	UITitleBackView group_uib;
	/**
	 * Created with the no-argument constructor on the main thread, so it runs on the main looper.
	 * It applies the joined state and also runs the delayed refresh runnables.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GROUPBOOLEAN:
				follows = (Boolean) msg.obj;
				follow = follows;
				// With zero posts on the first page the join button is hidden entirely; otherwise
				// its label reflects follow. Example: follow true with 5 rows loaded shows the
				// gray joined label.
				if(mLoadSize > 0){
					if(follow){
						tv_in_team.setText("已加入");
						tv_in_team.setBackgroundResource(R.drawable.round_gray);
					}else{
						tv_in_team.setText("加入小组");
					}
				}else{
					tv_in_team.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		};
	};
@SuppressLint("InlinedApi")
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	PushAgent.getInstance(this).onAppStart();
	setStatusBlack(this);
	// parentView is kept in a field because onClick anchors the popup window to it.
	parentView = LayoutInflater.from(this).inflate(R.layout.activity_group_detail, null);
		setContentView(parentView);
		//2.顶部headerView
		View topView = View.inflate(getApplicationContext(), R.layout.group_detail_header, null);
		ViewUtils.inject(this,topView);
		ViewUtils.inject(this, parentView);
		gviewMask = findViewById(R.id.gviewMask);
		// One request queue per activity, used only for images; onDestroy stops it.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
		// On older Android versions ListView accepts header views only before setAdapter, so this
		// call stays ahead of init().
		mListView.getRefreshableView().addHeaderView(topView);
		init();//初始化
	}
	
	/**
	 * 初始化控件
	 */
	public void init() {
		recommendInfo = (RecommendImageInfo) getIntent().getSerializableExtra("recommendInfo");
		Log.d(TAG, recommendInfo.toString());
		id  =  recommendInfo.getId();
		if(groupAdapter == null){
			groupAdapter = new GroupListAdapter();
		}
		// Until the adapter has rows, the list shows the ll_loading view.
		mListView.setEmptyView(findViewById(R.id.ll_loading));
		mListView.setAdapter(groupAdapter);
		// The first-page request goes out before the header is filled; its reply arrives later
		// through onSuccess.
		initDateNet(id);
		initTitle();
		initDate();
		tv_in_team.setOnClickListener(this);
		iv_post_group.setOnClickListener(this);
		rl_image_open.setOnClickListener(this);
		mListView.setOnRefreshListener(this);
		// BOTH turns on pull-down, which reloads page one, and pull-up, which loads the next page.
		mListView.setMode(Mode.BOTH);
		mListView.setOnItemClickListener(this);//设置监听
	}
	
	/**
	 * 初始化控件
	 */
	private void initDate() {
		//小组操作状态
		//1.寻找到控件
		View popItem = LayoutInflater.from(this).inflate(R.layout.recommend_popupwindows, null);
		// This popup view is inflated here only to reach its buttons; onClick tells them apart
		// from the screen's other views by id.
		pop_layout = (LinearLayout) popItem.findViewById(R.id.upload_pic_parent);
		btn_recommend_comfim = (Button) popItem.findViewById(R.id.btn_recommend_comfim);
		btn_recomend_quit = (Button) popItem.findViewById(R.id.btn_recomend_quit);
		btn_recommend_cancel = (Button) popItem.findViewById(R.id.btn_recommend_cancel);
		
		//添加监听器
		btn_recomend_quit.setOnClickListener(this);
		btn_recommend_cancel.setOnClickListener(this);
		gviewMask.setOnClickListener(this);
	}
	
	/**
	 * 初始化控件
	 */
	private void initTitle() {
		group_uib.setBackImageVisiale(true);
		group_uib.setRightContentVisbile(false);
		group_uib.setOnBackImageClickListener(this);
		group_uib.setTitleText("小组");
		// Name and member count come straight from the Intent's RecommendImageInfo, not from the
		// server reply.
		tv_team_title.setText(recommendInfo.getName());
		tv_title_number.setText(recommendInfo.getUser_total());
		// The description is set inside post(), which runs on a later pass of the main loop, after
		// setMaxLines(3) below has been applied. The expand icon is hidden when the text takes
		// three lines or fewer.
		tv_content_detail.post(new Runnable() {
			@Override
			public void run() {
				tv_content_detail.setText(recommendInfo.getDescription());
				if(tv_content_detail.getLineCount() <= 3){
					iv_btn_open.setVisibility(View.GONE);
				}
			}
		});
		tv_content_detail.setMaxLines(3);
		// Tagging the view with its URL lets the listener from getImageListener accept the bitmap
		// only while the tag still matches.
		iv_team_image.setTag(recommendInfo.getImageUrl());
		ImageListener listener1 = getImageListener(iv_team_image, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
				 recommendInfo.getImageUrl());
		volleyImageLoader.get(recommendInfo.getImageUrl(), listener1);
	}

	/**
	 * 访问网络
	 */
	private void initDateNet(String id) {
		PreferenceUtils.getString(MyGroupDetailActivity.this,"groupSingle");
		GroupDetailParams params = new GroupDetailParams();
		
		// Every value except the "android" marker is AES-encrypted. This first-page request uses
		// page 1 and an empty type; later pages go through initDateList with type "list".
		String height = AESUtil.encrypt("210");
		mPage = 1;
		String page = AESUtil.encrypt(String.valueOf(mPage));
		String width = AESUtil.encrypt("210");
		String type = AESUtil.encrypt("");
		String token = PreferenceUtils.getString(MyGroupDetailActivity.this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		String group_id = AESUtil.encrypt(id);
		
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(page);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		params.setToken(tokenGroup);
		HttpClientUtils.obtain(MyGroupDetailActivity.this, params, this).send();
	}
	
	/**
	 *	解析groupSingle json
	 * @param groupSingle 参数
	 */
	private void groupSingleJson(String groupSingle) {
		try {
			Gson gson2 = new Gson();
			detailReq = gson2.fromJson(groupSingle,
					new TypeToken<GroupDetailReq>() {
			}.getType());
			// mTotalSize and mLoadSize are read before the code check, so they change even when
			// code is not 200. A non-numeric total_number or a missing message throws here, and
			// the catch below drops the whole response and ends the refresh.
			mTotalSize = Integer.parseInt(detailReq.getMessage().getTotal_number());
			// mLoadSize holds the size of this first page. groupDetailJson adds each later page to
			// it, and onPullUpToRefresh compares it with mTotalSize to decide whether another page
			// is requested.
			mLoadSize = detailReq.getMessage().getList().size();
			if (detailReq.getCode() == 200) {
				List<GroupDetailListInfo>lists = detailReq.getMessage().getList();
				follow = detailReq.getMessage().getFollow();
				FroumAllImageInfo groupImage ;
				froumAllImageInfos = new ArrayList<FroumAllImageInfo>(); 
				// Each GroupDetailListInfo is mapped to a FroumAllImageInfo row in server order.
				for (GroupDetailListInfo groupInfo : lists) {
					groupImage = new FroumAllImageInfo();
					if (!TextUtils.isEmpty(groupInfo.getProfile_image_url())) {
						// The profile image field holds a numeric id that is trimmed, parsed and
						// turned into a 150 by 150 URL. A non-numeric value throws, and the catch
						// drops the whole page.
						int imageGroupId = Integer.parseInt(groupInfo.getProfile_image_url().trim());
						String url = ImageUtils.getImageUrl(imageGroupId, "",
								groupWidth, groupHeight, "20");
						groupImage.setSmallUrl(url);
					}
					groupImage.setUser_name(groupInfo.getUser_name());
					groupImage.setTitle(groupInfo.getTitle());
					groupImage.setId(groupInfo.getId());
					// Here the row's post id comes from tid, while groupDetailJson takes it from
					// post_id.
					groupImage.setPost_id(groupInfo.getTid());
					groupImage.setCover_list(groupInfo.getCover_list());
					groupImage.setContent(groupInfo.getContent());
					groupImage.setPost_total(groupInfo.getPost_total());
					groupImage.setViews_total(groupInfo.getViews_total());
					// created_at is in seconds and is multiplied by 1000 for DateUtils; for
					// example, 90 becomes 90000 ms. The flags yield an abbreviated date together
					// with the time of day.
					String time = DateUtils
							.formatDateTime(
									MyGroupDetailActivity.this,
									Long.parseLong(groupInfo.getCreated_at()) * 1000,
									DateUtils.FORMAT_SHOW_TIME
											| DateUtils.FORMAT_SHOW_DATE
											| DateUtils.FORMAT_ABBREV_ALL);
					groupImage.setmDate(time);
					froumAllImageInfos.add(groupImage);
				}
				// Rows are appended, not replaced, so a reload depends on onPullDownToRefresh
				// having emptied the list first.
				froumAllImages.addAll(froumAllImageInfos);
				groupAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
				// The joined flag goes through the handler, which reads the mLoadSize set above to
				// decide whether to show the button.
				handler.obtainMessage(GROUPBOOLEAN, follow).sendToTarget();
			}
		} catch (Exception e) {
			// Any exception during parsing only ends the refresh spinner; rows already shown stay.
			mListView.onRefreshComplete();
		}
	}

	/**
	 * 访问网络
	 */
	private void initDateList(String id,int page) {
		// Same encrypted fields as initDateNet, but with the caller's page number and type "list",
		// wrapped in GroupDetailListParams.
		GroupDetailListParams params = new GroupDetailListParams();
		
		String height = AESUtil.encrypt("210");
		String pages = AESUtil.encrypt(String.valueOf(page));
		String width = AESUtil.encrypt("210");
		String type = AESUtil.encrypt("list");
		String group_id = AESUtil.encrypt(id);
		String token = PreferenceUtils.getString(MyGroupDetailActivity.this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		
		params.setToken(tokenGroup);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(pages);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		HttpClientUtils.obtain(MyGroupDetailActivity.this, params, this).send();
	}
	
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Each case decrypts responseInfo.result first. The two content replies are also cached in
		// preferences under "groupSingle" and "groupDeatil" before parsing.
		switch (accessId) {
		case R.id.plus_group_detail://请求小组详情
			String json = responseInfo.result;
			String groupSingle = AESUtil.decrypt(json);
			//保存请求过来的数据的缓存
			PreferenceUtils.setString(MyGroupDetailActivity.this, "groupSingle", groupSingle);
			//解析小组详情
			groupSingleJson(groupSingle);
			break;
		//3.获取小组的展示列表
		case R.id.plus_group_detail_list:
			String json3 = responseInfo.result;
			String groupDetail = AESUtil.decrypt(json3);
			PreferenceUtils.setString(MyGroupDetailActivity.this, "groupDeatil", groupDetail);
			groupDetailJson(groupDetail);
			break;
		//4.加入小组
		case R.id.plus_group_join:
			// The decrypted join reply is not inspected; a success callback alone marks the group
			// joined and turns the button gray. A quit reply matches no case, because onClick
			// changes the quit UI up front.
			String json4 = responseInfo.result;
			AESUtil.decrypt(json4);
			tv_in_team.setText("已加入");
			tv_in_team.setBackgroundResource(R.drawable.round_gray);
			follow = true;
			break;
		}
	}
	
	/**
	 * 解析小组列表信息
	 * @param groupDetail 数据
	 */
	private void groupDetailJson(String groupDetail) {
		try {
			Gson gson2 = new GsonBuilder().create();
			FroumAllReq froumAllReq = gson2.fromJson(groupDetail,
					new TypeToken<FroumAllReq>() {
			}.getType());
			// Only code 200 is applied. Other codes leave the list and the refresh indicator as
			// they were; a parse exception leaves the list and ends the refresh.
			if (froumAllReq.getCode() == 200) {
				// Pages after the first carry ForumAllInfo items, which are mapped into the same
				// row type as the first page.
				List<ForumAllInfo	>froumInfos = froumAllReq.getMessage().getList();
				FroumAllImageInfo autoRoll;
				// Avatars of later-page rows are requested at 50 by 50, smaller than the 150 by
				// 150 of the first page.
				int bannerWidth = 50;
				int bannerHeight = 50;
				froumAllImageInfos = new ArrayList<FroumAllImageInfo>(); 
				for (ForumAllInfo forumInfo : froumInfos) {
					autoRoll = new FroumAllImageInfo();
					if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
						String url = ImageUtils.getImageUrl(Integer.parseInt(forumInfo.getProfile_image_url().trim()), "",
								bannerWidth, bannerHeight, "20");
						autoRoll.setSmallUrl(url);
					}
					autoRoll.setUser_name(forumInfo.getUser_name());
					autoRoll.setTitle(forumInfo.getTitle());
					autoRoll.setCover_list(forumInfo.getCover_list());
					// Unlike first-page rows, these rows also carry the cover image URL and the
					// group name.
					autoRoll.setImageUrl(forumInfo.getCover());
					autoRoll.setContent(forumInfo.getContent());
					autoRoll.setPost_id(forumInfo.getPost_id());
					autoRoll.setId(forumInfo.getId());
					autoRoll.setGroupName(forumInfo.getGroup_name());
					autoRoll.setPost_total(forumInfo.getPost_total());
					autoRoll.setViews_total(forumInfo.getViews_total());
					String time = DateUtils.formatDateTime(MyGroupDetailActivity.this, Long.parseLong(forumInfo.getCreated_at()) * 1000, DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setmDate(time);
					froumAllImageInfos.add(autoRoll);
				}
				froumAllImages.addAll(froumAllImageInfos);
				// Adds this page's count for the comparison in onPullUpToRefresh. Example: 10 + 10
				// = 20 of 25 still allows one more page.
				mLoadSize += froumInfos.size();
				groupAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
			}
		} catch (Exception e) {
			mListView.onRefreshComplete();
		}
	}
	
	
	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Failures are logged and end any refresh in progress. A button changed in advance, such
		// as after tapping quit, keeps its new state.
		switch (accessId) {
		case R.id.plus_group_detail:
			Log.e(TAG, msg+"请求小组界面小组信息的网络失败");
			mListView.onRefreshComplete();
			break;
		case R.id.plus_group_detail_list:
			Log.e(TAG, msg+"请求小组界面列表信息的网络失败");
			mListView.onRefreshComplete();
			break;
		case R.id.plus_group_join:
			Log.e(TAG, msg+"加入小组列表信息的网络失败");
			break;
		case R.id.plus_group_quit:
			Log.e(TAG, msg+"退出小组的网络失败");
			break;
		}
	}

	@Override
	public void onStart(int accessId) {
	}
	
	/**
	 * 加载网络图片
	 * @param view  图片
	 * @param defaultImageResId 默认加载图片
	 * @param errorImageResId 加载错误的图片
	 * @param url 地址
	 * @return
	 */
	public static ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,
			final String url) {
		// For an uncached image, Volley's ImageLoader calls onResponse first with a null bitmap,
		// which shows the default. The later call with the bitmap is applied only if the view's
		// tag still equals url, so a recycled view now waiting for another URL keeps its own
		// image.
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A resource id of 0 means no error image, so the view keeps whatever it showed
				// before.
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

	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_post_group://发帖
			// Logged in means a non-null, non-empty token in preferences; without one the user is
			// sent to LoginActivity.
			String token = PreferenceUtils.getString(MyGroupDetailActivity.this, "token");
			if(token != null && !"".equals(PreferenceUtils.getString(MyGroupDetailActivity.this, "token"))){
				Intent intent = new Intent(MyGroupDetailActivity.this,PostMessageActivity.class);
				intent.putExtra("id", id);
				intent.putExtra("groupName", recommendInfo.getName());
				LogUtils.d("传递过去的参数分别是"+id+recommendInfo.getName());
				startActivity(intent);
			}else{
				Intent intent = new Intent(MyGroupDetailActivity.this,LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.gviewMask:
			// The mask is only acted on once a popup has been created, so a tap before that does
			// nothing.
			if (menuWindow != null) {
				menuWindow.dismiss();
				AnimationUtils.hideAlpha(gviewMask);
			}
			break;
		case R.id.tv_in_team:
			// A member gets the quit/cancel popup at the bottom of parentView with the mask faded
			// in. A non-member triggers a join request, or the login screen when no token is
			// stored.
			if(follow){
				menuWindow = new RecommendPopupWindow(getApplicationContext(), this);  
		        menuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  
				
				gviewMask.setVisibility(View.VISIBLE);
				AnimationUtils.showAlpha(gviewMask);
			}else{
				if(PreferenceUtils.getString(getApplicationContext(), "token") != null && !"".equals(PreferenceUtils.getString(getApplicationContext(), "token"))){
					initRecommendJoin(id);//加入小组
				}else{
					Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
					startActivity(intent);
				}
			}
			break;
		case R.id.rl_image_open:
			// Toggles the description between three lines and ten lines and swaps the arrow icon
			// to match.
			if(flag){
				tv_content_detail.setMaxLines(10);
				iv_btn_open.setImageResource(R.drawable.group_btn_close);
				flag = false;
			}else{
				tv_content_detail.setMaxLines(3);
				iv_btn_open.setImageResource(R.drawable.group_btn_open);
				flag = true;
			}
			break;
		case R.id.btn_recomend_quit://退出小组
			// The button reverts to the yellow join look and follow is cleared at once, before any
			// quit reply arrives.
			tv_in_team.setText("加入小组");
			tv_in_team.setBackgroundResource(R.drawable.round_yellow);
			initRecommendQuit(id);
			follow = false;
			gviewMask.setVisibility(View.GONE);
			AnimationUtils.hideAlpha(gviewMask);
			menuWindow.dismiss();
			pop_layout.clearAnimation();
			break;
		case R.id.btn_recommend_cancel:
			gviewMask.setVisibility(View.GONE);
			AnimationUtils.hideAlpha(gviewMask);
			menuWindow.dismiss();
			pop_layout.clearAnimation();
			break;
		}
	}
	
	/**
	 * 退出小组接口
	 * @param id 小组id
	 */
	private void initRecommendQuit(String id) {
		// The quit and join requests carry only the encrypted group id and token beside the
		// "android" marker.
		GroupQuitParams params = new GroupQuitParams();
		
		String token = PreferenceUtils.getString(getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenQuit = AESUtil.encrypt(token);

		params.setToken(tokenQuit);
		params.setAndroid("android");
		params.setGroup_id(group_id);
		HttpClientUtils.obtain(MyGroupDetailActivity.this, params, this).send();
	}
	
	
	/**
	 * 加入小组接口
	 * @param id 小组id
	 */
	private void initRecommendJoin(String id) {
		GroupJoinParams params = new GroupJoinParams();
		
		String token = PreferenceUtils.getString(getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenJoin = AESUtil.encrypt(token);
		
		params.setAndroid("android");
		params.setGroup_id(group_id);
		params.setToken(tokenJoin);
		HttpClientUtils.obtain(MyGroupDetailActivity.this, params, this).send();
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新，下拉查询第一页
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 刷新数据
				froumAllImages.clear();
				groupAdapter.notifyDataSetChanged();
				mLoadSize = 0;
				GroupDetailParams params = new GroupDetailParams();
				
				String height = AESUtil.encrypt("210");
				mPage = 1;
				String page = AESUtil.encrypt(String.valueOf(mPage));
				String width = AESUtil.encrypt("210");
				String type = AESUtil.encrypt("");
				String token = PreferenceUtils.getString(MyGroupDetailActivity.this, "token");
				String tokenGroup = AESUtil.encrypt(token);
				String group_id = AESUtil.encrypt(id);
				
				params.setAndroid("android");
				params.setHeight(height);
				params.setPage(page);
				params.setWidth(width);
				params.setType(type);
				params.setGroup_id(group_id);
				params.setToken(tokenGroup);
				HttpClientUtils.obtain(MyGroupDetailActivity.this, params, MyGroupDetailActivity.this).send();
			}

		}, 1000);
	}


	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 上拉加载，加载下一页
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Example with total_number 25 and pages of 10: loads reach 10, 20 and 25. After
				// that, a pull shows the toast and only ends the refresh.
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(MyGroupDetailActivity.this, "没有更多数据", Toast.LENGTH_SHORT)
							.show();
					mListView.onRefreshComplete();
				} else {
					// mPage is incremented before the request, so with page 1 loaded the next call
					// asks for page 2.
					mPage++;
					// 获取下一页数据，并加载
					initDateList(id, mPage);
				}
			}
		}, 1000);
	}

	/**
	 * 当条目点击时所触发的方法AdapterView<?>整个listview view:当前的子条目 position:当前被点击的条目的索引值
	 * id:条目的行id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 1.获取数据
		if (position > 1) {
			// List positions count header views, so they are shifted to index into froumAllImages.
			// With two headers, position 3 maps to row 1.
			int i = position - mListView.getRefreshableView().getHeaderViewsCount();
			FroumAllImageInfo froumAllImageInfo = froumAllImages.get(i);
			Intent intent = new Intent(this, IndexCorousel.class);
			intent.putExtra("key_url", froumAllImageInfo.getId());
			intent.putExtra("content", froumAllImageInfo.getContent());
			intent.putExtra("title", froumAllImageInfo.getTitle());
			startActivity(intent);
		}
	}
	
	@Override 
	public void onResume() {
		super.onResume();
		
		// Page tracking under TAG starts here and ends in onPause, so the two calls pair up.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(TAG);
	}

	@Override 
	public void onPause() {
		super.onPause(); 
		
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts image requests so no further responses reach this activity's
		// views.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

	/**
	 * 适配器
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
			// Row ids are plain positions, so they change when the list is cleared and reloaded.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler mHodler;
			// The row layout is chosen by the number of cover images: one, two, three or more, or
			// none (empty or null list).
			FroumAllImageInfo forumImageInfo = froumAllImages.get(position);
			if(forumImageInfo != null){
				List<String>cover_list = forumImageInfo.getCover_list();// 图片排布标志
				if(cover_list != null && cover_list.size() != 0){
					Log.e("testString", forumImageInfo.toString());
					if (cover_list.size() == 1) {
						// A convertView is reused only when it is a TextView; otherwise a fresh
						// row layout is inflated and its new holder is tagged onto it.
						if (convertView != null
								&& convertView instanceof TextView) {
							mHodler = (ViewHodler)convertView.getTag();
						} else {
							convertView = View.inflate(MyGroupDetailActivity.this, R.layout.community_one_image_item, null);
							mHodler = new ViewHodler(convertView);
						}	
						// Image loading is wrapped in a try block that swallows errors, so the
						// text fields below are still filled if an image call throws.
						try {
							if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
								mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
								ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,R.drawable.def_bg_headinmage,
										forumImageInfo.getSmallUrl());
								volleyImageLoader.get(forumImageInfo.getSmallUrl(),listener1);
							}
							if (cover_list.get(0) != null) {
								mHodler.iv_image1.setTag(cover_list.get(0));
								ImageListener listener2 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
										cover_list.get(0));
								volleyImageLoader.get(cover_list.get(0),listener2);
							}
						} catch (Exception e) {}
						mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
						mHodler.tv_common_title.setText(forumImageInfo.getTitle());
						mHodler.tv_common_times.setText(forumImageInfo.getmDate());
						if(!TextUtils.isEmpty(forumImageInfo.getContent())){
							mHodler.tv_common_content.setText(forumImageInfo.getContent());
						}else{
							// An empty content field hides its TextView rather than leaving a
							// blank gap.
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
						mHodler.from.setVisibility(View.GONE);
						mHodler.camera_from.setVisibility(View.GONE);
						mHodler.camera_from.setText(forumImageInfo.getGroupName());
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText((forumImageInfo.getViews_total()));
						return convertView; 
					}else if(cover_list.size() == 2){
						if (convertView != null
								&& convertView instanceof TextView) {
							mHodler = (ViewHodler)convertView.getTag();
						} else {
							convertView = View.inflate(MyGroupDetailActivity.this, R.layout.community_two_image_item, null);
							mHodler = new ViewHodler(convertView);
						}
						try {
							if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
								mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
								ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,R.drawable.def_bg_headinmage,
										forumImageInfo.getSmallUrl());
								volleyImageLoader.get(forumImageInfo.getSmallUrl(),listener1);
							}
							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener listener2 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
									cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0),listener2);
							
							mHodler.iv_image2.setTag(cover_list.get(1));
							ImageListener listener3 = getImageListener(mHodler.iv_image2, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
									cover_list.get(1));
							volleyImageLoader.get(cover_list.get(1),listener3);
							
						} catch (Exception e) {}
						mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
						mHodler.tv_common_title.setText(forumImageInfo.getTitle());
						mHodler.tv_common_times.setText(forumImageInfo.getmDate());
						if(!TextUtils.isEmpty(forumImageInfo.getContent())){
							mHodler.tv_common_content.setText(forumImageInfo.getContent());
						}else{
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
						mHodler.from.setVisibility(View.GONE);
						mHodler.camera_from.setVisibility(View.GONE);
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText((forumImageInfo.getViews_total()));
						return convertView;
					}else {
						if (convertView != null
								&& convertView instanceof TextView) {
							mHodler = (ViewHodler)convertView.getTag();
						} else {
							convertView = View.inflate(MyGroupDetailActivity.this, R.layout.community_image_item, null);
							mHodler = new ViewHodler(convertView);
						}
						try {
							if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
								mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
								ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,R.drawable.def_bg_headinmage,
										forumImageInfo.getSmallUrl());
								volleyImageLoader.get(forumImageInfo.getSmallUrl(),listener1);
							}
							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener listener2 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
									cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0),listener2);
							mHodler.iv_image2.setTag(cover_list.get(1));
							ImageListener listener3 = getImageListener(mHodler.iv_image2, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
									cover_list.get(1));
							volleyImageLoader.get(cover_list.get(1),listener3);
							mHodler.iv_image3.setTag(cover_list.get(2));
							ImageListener listener4 = getImageListener(mHodler.iv_image3, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
									cover_list.get(2));
							volleyImageLoader.get(cover_list.get(2),listener4);
						} catch (Exception e) {}
						
						mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
						mHodler.tv_common_title.setText(forumImageInfo.getTitle());
						mHodler.tv_common_times.setText(forumImageInfo.getmDate());
						if(!TextUtils.isEmpty(forumImageInfo.getContent())){
							mHodler.tv_common_content.setText(forumImageInfo.getContent());
						}else{
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
						mHodler.from.setVisibility(View.GONE);
						mHodler.camera_from.setVisibility(View.GONE);
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
						return convertView;
					}
				}else{
					// Rows with no covers use a layout without image slots and a holder without
					// image fields.
					ViewHodlerNull mHodlerNull;
					if (convertView != null
							&& convertView instanceof TextView) {
						mHodlerNull = (ViewHodlerNull)convertView.getTag();
					} else {
						convertView = View.inflate(MyGroupDetailActivity.this, R.layout.community_null_item, null);
						mHodlerNull = new ViewHodlerNull(convertView);
					}	
					String smallUrl = forumImageInfo.getSmallUrl();
					try {
						if (!TextUtils.isEmpty(smallUrl)) {
							mHodlerNull.iv_icon_image.setTag(smallUrl);
							ImageListener listener1 = getImageListener(mHodlerNull.iv_icon_image, R.drawable.def_bg_headinmage,R.drawable.def_bg_headinmage,
									smallUrl);
							volleyImageLoader.get(smallUrl,listener1);
						}
					} catch (Exception e) {}
					String user_name = forumImageInfo.getUser_name();
					mHodlerNull.tv_name_community.setText(user_name);
					String title = forumImageInfo.getTitle();
					mHodlerNull.tv_common_title.setText(title);
					String mDate = forumImageInfo.getmDate();
					mHodlerNull.tv_common_times.setText(mDate);
					String content = forumImageInfo.getContent();
					if(!TextUtils.isEmpty(content)){
						mHodlerNull.tv_common_content.setText(content);
					}else{
						mHodlerNull.tv_common_content.setVisibility(View.GONE);
					}
					mHodlerNull.from.setVisibility(View.GONE);
					mHodlerNull.camera_from.setVisibility(View.GONE);
					String post_total = forumImageInfo.getPost_total();
					// String.valueOf turns a null count into the text "null".
					mHodlerNull.tv_message_num.setText(String.valueOf(post_total));
					String views_total = forumImageInfo.getViews_total();
					mHodlerNull.tv_look_num.setText((String.valueOf(views_total)));
					return convertView; 
				}
			}
			// Reached only when the row's item is null, returning convertView as it was passed in.
			return convertView;
		}
		/**
		 * Views of one image row, bound by ViewUtils.inject. Each branch in getView touches only
		 * as many image fields as its layout has: one, two or three.
		 */
		private class ViewHodler {
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;// 头像
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;// 名字
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;// 话题标题
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;// 时间
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;// 话题内容
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;// 话题评论数
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;// 话题浏览量
			@ViewInject(R.id.iv_image1)
			ImageView iv_image1;// 第一张照片
			@ViewInject(R.id.iv_image2)
			ImageView iv_image2;// 第二张照片
			@ViewInject(R.id.iv_image3)
			ImageView iv_image3;// 第三张照片
			@ViewInject(R.id.from)
			TextView from;
			@ViewInject(R.id.camera_from)
			TextView camera_from;// 小组名称
			View convertView;
			/**
			 * Setting the holder as the view's tag is what lets a reused convertView give its
			 * holder back through getTag.
			 */
			public ViewHodler(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}
		/**
		 * Holder for rows without cover images; it has the same text fields as ViewHodler and only
		 * the avatar image.
		 */
		private class ViewHodlerNull {
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;// 头像
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;// 名字
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;// 话题标题
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;// 时间
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;// 话题内容
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;// 话题评论数
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;// 话题浏览量
			@ViewInject(R.id.from)
			TextView from;
			@ViewInject(R.id.camera_from)
			TextView camera_from;
			View convertView;
			public ViewHodlerNull(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}
	}
	
	@Override
	public void onBackImageClick() {
		// Tapping the title bar's back image closes this screen.
		finish();
	}


}
